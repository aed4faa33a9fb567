package tsou.lib.config;

/**
 * 应用配置: the app's id on the server and the design sizes (in units of the 640-wide design).
 */
public class TsouConfig {
	/** 应用ID; MyADLayout runs its per-app branches when this is 969, 1779, 2289, 1866, 1850 or 1032. */
	public static String APP_CID = "1000";
	public static int AD_GALLERY_WIDTH = 640;
	public static int AD_GALLERY_HEIGHT = 300;
	public static int LEFT_MENU_WIDTH = 200;
	public static int LEFT_MENU_HEIGHT = 90;
}
