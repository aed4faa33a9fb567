package tsou.lib.base;

public class AppShareData {
	/** 登录用户ID, "" when logged out */
	public static String userId = "";
}
