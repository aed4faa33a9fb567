/*
 * Type names sent as the type parameter of list and content requests, with the ids passed beside
 * them. Async picks its bean class by comparing against NEWS and SHOW.
 */
package tsou.lib.config;

/** 栏目类型 and the ids passed beside them */
public class TypeConstant {
	public static final String NEWS = "news";
	public static final String COMPANY = "company";
	public static final String IMAGE = "image";
	public static final String SHOW = "show";
	public static final String GROUP = "group";
	public static final String ID_0 = "0";
	public static final String ID_2 = "2";
	public static final String ID_10 = "10";
	public static final String ID_2501 = "2501";
}
