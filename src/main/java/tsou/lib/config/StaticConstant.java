/*
 * Static state shared across screens; AppStart writes the screen size here during onCreate.
 */
package tsou.lib.config;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;

public class StaticConstant {
	/** 屏幕宽高 */
	public static int sWidth;
	public static int sHeight;
	/** 从广告列表取出的广告 */
	public static TsouBean adbean;
	public static List<TsouBean> adbeanlist = new ArrayList<TsouBean>();
}
