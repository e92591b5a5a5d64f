/*
 * Checks a login by reading the users row for the given name and comparing the typed password with
 * its stored salt:hash through UserDao.isPasswordOf, then returns the status code listed at flag;
 * the fields hold the JDBC objects of the latest call.
 */
package real.action.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import real.action.sql.ConnectionFactory;

public class LoginDao {
	private Connection conn;
	private PreparedStatement statement;
	private ResultSet resultSet;
	private String userName;
		
	
	public int Login(String username,String password) {
		int flag = -1;//-1 代表不存在  0代表密码错误  1 代表登入成功 2代表数据库有误
		String sql = " select * from users where u_name = ?";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.prepareStatement(sql);
			statement.setString(1, username);
			resultSet = statement.executeQuery();
			// With no row for that name the loop body is skipped and flag stays -1.
			if(resultSet.next()) {
				String pwdDB = resultSet.getString("u_password");
				if(!UserDao.isPasswordOf(password, pwdDB)){
					flag = 0;
				} else {
					flag = 1;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Errors while checking the password also land here, such as a stored salt that is not
			// valid Base64, so they report 2 rather than 0.
			flag = 2;
		}
		
		return flag;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
