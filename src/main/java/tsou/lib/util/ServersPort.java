/*
 * Builds the user-info JSON URL for a user id on the shared Port/ base; its single instance is
 * made when the class loads.
 */
package tsou.lib.util;

import tsou.lib.config.NetworkConstant;

/** 接口地址 */
public class ServersPort {
	private static ServersPort mServersPort = new ServersPort();

	public static ServersPort getInstance() {
		return mServersPort;
	}

	public String User_Json(String uid) {
		return NetworkConstant.sPortServe() + "User_Json?id=" + uid;
	}
}
