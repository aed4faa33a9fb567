/*
 * Server root, and the Port/ base under which the JSON and page requests are built.
 */
package tsou.lib.config;

public class NetworkConstant {
	/** 服务器地址 */
	public static final String SERVER = "http://appserver.example/MobiSoftManage/";

	/** 接口地址 */
	public static String sPortServe() {
		return SERVER + "Port/";
	}
}
