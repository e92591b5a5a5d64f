package real.action.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import real.action.data.UserData;
import real.action.sql.ConnectionFactory;

public class UserDao {
	private Connection conn;
	private PreparedStatement preparedStatement;
	private Statement statement;
	private ResultSet resultSet;


	/*
	 * 依据用户名获取用户角色
	 */
	public int getUserRoleByName(String userName) {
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

	//依据用户名获取用户密码
	public String getUserPasswordByName(String userName) {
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
		String sql = "insert into users (u_name,u_password,u_role) values(?,?,1)";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, u.getUserName());
			preparedStatement.setString(2, u.getUserPassword());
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
			preparedStatement.setString(1, u.getUserPassword());
			int insertReow = preparedStatement.executeUpdate();
			if (insertReow > 0) {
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
			int insertReow = preparedStatement.executeUpdate();
			if (insertReow > 0) {
				flag = true;
			}
		} catch (Exception e) {
			System.out.println("CAN NOT FIND USER");
			e.printStackTrace();
		}
		return flag;
	}
}
