/*
 * Carries a user name and password through setters only, with no checks; the tests set only the
 * name when naming the current user.
 */
package real.action.data;

/**
 * 用户信息数据模型，对应 users 表
 */
public class UserData {
	private String userName;
	private String userPassword;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
}
