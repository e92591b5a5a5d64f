/*
 * Accesses the users table and hashes passwords. A password is stored as a Base64 salt, a colon,
 * and a Base64 PBKDF2-HMAC-SHA256 hash. addCommonUser and moidfyPasswordbyName hash before
 * writing. isPasswordOf, which LoginDao calls, reads the salt back from the stored value, hashes
 * the typed password again and compares the two strings. The other methods read a role, a stored
 * hash or a name, or delete a user. Each one takes a connection from ConnectionFactory and turns
 * exceptions into a default result.
 */
package real.action.dao;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import real.action.data.UserData;
import real.action.sql.ConnectionFactory;

public class UserDao {
	private Connection conn;
	private PreparedStatement preparedStatement;
	private Statement statement;
	private ResultSet resultSet;

	/*
	 * 密码不以明文保存：存的是 "盐:散列"（Base64），散列为加盐的 PBKDF2
	 */
	public static String hashPassword(String password) {
		// A fresh 16-byte random salt is drawn on every call, so hashing the same password twice
		// gives different stored strings.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return hashPassword(password, salt);
	}

	private static String hashPassword(String password, byte[] salt) {
		try {
			// 600000 iterations and a 256-bit key give a 32-byte hash. Base64 turns the 16-byte
			// salt into 24 characters and the hash into 44, so the stored value is 69 characters
			// long.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 600000, 256)).getEncoded();
			return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
		} catch (GeneralSecurityException e) {
			// A missing algorithm is rethrown unchecked, so callers such as addCommonUser end up
			// in their own catch blocks.
			throw new IllegalStateException(e);
		}
	}

	//判断输入的密码与保存的 "盐:散列" 是否相符
	public static boolean isPasswordOf(String password, String stored) {
		// A null stored value becomes an empty array and fails the length check. The Base64
		// alphabet has no colon, so a well-formed value splits into exactly two parts.
		String[] parts = stored == null ? new String[0] : stored.split(":");
		// The typed password is hashed again with the decoded stored salt, so equal passwords
		// rebuild the identical string. MessageDigest.isEqual compares all the bytes without
		// stopping at the first mismatch. A salt that is not valid Base64 makes decode throw
		// IllegalArgumentException.
		return parts.length == 2 && MessageDigest.isEqual(stored.getBytes(),
				hashPassword(password, Base64.getDecoder().decode(parts[0])).getBytes());
	}

	/*
	 * 依据用户名获取用户角色
	 */
	public int getUserRoleByName(String userName) {
		// 0 means the user was not found or the query failed. addCommonUser always stores role 1.
		int role = 0;
		String sql = "select u_role from users where u_name =?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, userName);
			resultSet = preparedStatement.executeQuery();
			if (resultSet.next()) {
				role = resultSet.getInt("u_role");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return role;
	}
	/*
	 * 判断数据库是否存在操作员
	 */
	public boolean isExistOperaterByName(String name) {
		String sql = "select u_name from users";
		boolean flag = false;
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			// Every user name is loaded and compared in Java. A null u_name makes equals throw,
			// and the method then returns false.
			while(resultSet.next()){
				UserData data = new UserData();
				data.setUserName(resultSet.getString(1));
				if(data.getUserName().equals(name)){
					flag = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	//依据用户名获取保存的密码散列
	public String getUserPasswordByName(String userName) {
		// Returns the stored salt:hash string, not the password itself. Null when the user is
		// missing.
		String userPassword = null;
		String sql = "select u_password from users where u_name = ? ";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, userName);
			resultSet = preparedStatement.executeQuery();
			if (resultSet.next()) {
				userPassword = resultSet.getString("u_password");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userPassword;
	}

	//增加新用户
	public boolean addCommonUser(UserData u){
		// The role is fixed at 1 in the SQL, so every user added here gets role 1.
		String sql = "insert into users (u_name,u_password,u_role) values(?,?,1)";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, u.getUserName());
			preparedStatement.setString(2, hashPassword(u.getUserPassword()));
			int flag = preparedStatement.executeUpdate();
			if (flag <= 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	//修改普通用户密码
	public boolean moidfyPasswordbyName(UserData u) {
		boolean flag = false;
		String sql = "update users set u_password = ? where u_name =?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(2, u.getUserName());
			// Each password change stores a new salt as well as a new hash.
			preparedStatement.setString(1, hashPassword(u.getUserPassword()));
			int rows = preparedStatement.executeUpdate();
			if (rows > 0) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	//删除普通用户信息
	public boolean deleteCommenUserByName(String name){
		boolean flag = false;
		String sql = "delete from users where u_name= ? ";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, name);
			// An unknown name deletes 0 rows and returns false without printing the message. The
			// message is printed only when an exception is caught.
			int rows = preparedStatement.executeUpdate();
			if (rows > 0) {
				flag = true;
			}
		} catch (Exception e) {
			System.out.println("CAN NOT FIND USER");
			e.printStackTrace();
		}
		return flag;
	}
}
