/*
 * getConnection reads the settings and opens a connection only when none is held or the held one
 * is closed, so changed settings take effect only at the next reopen.
 */
package real.action.sql;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * 数据库连接工厂：所有DAO共用一个连接，第一次使用时打开，关闭后再次打开。
 * 连接参数取自 db.properties，同名的系统属性（-Djdbc.url=...）优先。
 */
public class ConnectionFactory {
	private static Connection conn;

	public static synchronized Connection getConnection() throws Exception {
		if (conn == null || conn.isClosed()) {
			Properties settings = new Properties();
			InputStream in = ConnectionFactory.class.getResourceAsStream("/db.properties");
			settings.load(in);
			in.close();
			conn = DriverManager.getConnection(setting(settings, "jdbc.url"),
					setting(settings, "jdbc.user"), setting(settings, "jdbc.password"));
		}
		return conn;
	}

	private static String setting(Properties settings, String key) {
		// Falls back to the file's value when the system property is unset; a key found in neither
		// gives null.
		return System.getProperty(key, settings.getProperty(key));
	}
}
