package tsou.lib.config;

public class PageConstant {
	/** 每页条数, read when a list request is built */
	public static int SIZE = 12;
}
