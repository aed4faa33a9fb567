package tsou.lib.util;

public class AdapterUtils {
	/** 图片宽度: a width in design units scaled to the screen */
	public static float getImageWidth(float scaleRate, int width) {
		return scaleRate * width;
	}
}
