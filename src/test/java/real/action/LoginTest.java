/*
 * Drives the login window and the main window: a good login shows Storage and records the user,
 * refusals mark a field with " X", an unreachable database shows 系统错误, and every menu item opens a
 * visible frame while the clock keeps changing.
 */
package real.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.Test;

import real.action.sql.ConnectionFactory;
import real.action.view.login.UserLogin;
import real.action.view.main.Storage;

public class LoginTest extends GuiTest {

	@Test
	public void goodLoginOpensTheMainWindow() throws Exception {
		// Clears the user set before each test, so the check below shows the login recorded it.
		UserLogin.setUser(null);
		UserLogin login = login("admin", "admin");
		assertNotNull(mainWindow());
		assertFalse(login.isVisible());
		assertEquals("admin", UserLogin.getUser().getUserName());
	}

	@Test
	public void refusedLoginsShowTheirMarks() throws Exception {
		// An empty or unknown name marks the name label; an empty or wrong password marks the
		// password label.
		assertEquals(" X", ((JLabel) field(login("", "admin"), "lblFlagName")).getText());
		assertEquals(" X", ((JLabel) field(login("admin", ""), "lblFlagPassword")).getText());
		assertEquals(" X", ((JLabel) field(login("admin", "wrong"), "lblFlagPassword")).getText());
		assertEquals(" X", ((JLabel) field(login("nobody", "admin"), "lblFlagName")).getText());
		assertNull(mainWindow());
	}

	@Test
	public void databaseDownShowsSystemError() throws Exception {
		// Closing the shared connection makes the next getConnection reopen it with the jdbc.url
		// property set below.
		ConnectionFactory.getConnection().close();
		System.setProperty("jdbc.url", "jdbc:mariadb://localhost:1/storage");
		try {
			assertEquals("系统错误", ((JLabel) field(login("admin", "admin"), "sysError")).getText());
			assertNull(mainWindow());
		} finally {
			// The failed attempt leaves no open connection, so later tests reopen from
			// db.properties once the property is gone.
			System.clearProperty("jdbc.url");
		}
	}

	@Test
	public void everyMenuItemOpensItsFrameAndTheClockRuns() throws Exception {
		UserLogin.setUser(null);
		login("admin", "admin");
		Storage storage = mainWindow();
		JMenuBar menuBar = storage.getJMenuBar();
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				// 退出 would call System.exit and end the test run.
				if (!"退出".equals(menu.getItem(j).getText())) {
					click(menu.getItem(j));
				}
			}
		}
		List<String> titles = new ArrayList<String>();
		for (JInternalFrame frame : find(storage.getContentPane(), JDesktopPane.class, null).getAllFrames()) {
			assertTrue(frame.isVisible());
			titles.add(frame.getTitle());
		}
		assertTrue(titles.containsAll(List.of("商品信息管理", "供应商管理", "商品进货", "销售商品", "商品列表", "供应商列表",
				"操作员管理", "Modify Password")));

		// Component 0 is the desktop pane and 1 the clock label, by the order Storage adds them.
		JLabel clock = (JLabel) storage.getContentPane().getComponent(1);
		Thread.sleep(100);
		String before = clock.getText();
		// Over a second passes, so the label must have been rewritten.
		Thread.sleep(1100);
		assertTrue(before.startsWith("System Time"));
		assertFalse(before.equals(clock.getText()));
	}
}
