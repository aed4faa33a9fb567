/*
 * User details parsed from the server, with the real name as their only field.
 */
package tsou.lib.bean;

/** 用户信息 */
public class UserInfoBean {
	private String realname;

	public String getRealname() {
		return realname;
	}
}
