/*
 * Exercises adding and removing operators and changing one's own password through their panels,
 * each helper opening a fresh panel so no typed text carries over; the current user is admin
 * unless a test sets another.
 */
package real.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import real.action.internalFrame.ModifyUserPasswordPanel;
import real.action.internalFrame.OperatorManage;
import real.action.internalFrame.operator.AddOperatorPanel;
import real.action.internalFrame.operator.RemoveOperatorPanel;
import real.action.view.login.UserLogin;

public class OperatorTest extends GuiTest {

	private String add(String name, String password, String again) throws Exception {
		AddOperatorPanel panel = find(new OperatorManage(), AddOperatorPanel.class, null);
		type(panel, "loginName", name);
		type(panel, "passwordFField", password);
		type(panel, "passwordSField", again);
		return click(panel, "addOperater");
	}

	private String remove(String name) throws Exception {
		RemoveOperatorPanel panel = find(new OperatorManage(), RemoveOperatorPanel.class, null);
		type(panel, "fieldUserName", name);
		return click(panel, "removebutton");
	}

	/**
	 * The panel is built after the current user is set, since it reads that user when created.
	 */
	private String changePassword(String old, String password, String again) throws Exception {
		ModifyUserPasswordPanel panel = new ModifyUserPasswordPanel();
		type(panel, "oldPass", old);
		type(panel, "newPass1", password);
		type(panel, "newPass2", again);
		return click(panel, "modifyUserPassword");
	}

	@Test
	public void administratorAddsAnOperator() throws Exception {
		assertEquals("添加成功", add("wang", "pw1", "pw1"));
		// The new operator gets role 1, while admin is reset to role 0 before each test.
		assertEquals(1, query("select u_role from users where u_name = 'wang'"));
		// No row holds the password as typed.
		assertNull(query("select u_name from users where u_password = 'pw1'"));
		login("wang", "pw1");
		assertNotNull(mainWindow());
	}

	@Test
	public void addOperatorRefusals() throws Exception {
		assertEquals("两次密码输入错误", add("wang", "pw1", "pw2"));
		assertEquals("操作员已经存在", add("admin", "pw1", "pw1"));
		// The name is trimmed first, so admin with a trailing space is the same user.
		assertEquals("操作员已经存在", add("admin ", "pw1", "pw1"));
		assertEquals("请输入所有信息", add("  ", "pw1", "pw1"));
		// A name differing only in case is refused with 添加失败, not as an existing operator.
		assertEquals("添加失败", add("Admin", "pw1", "pw1"));
		// count(*) comes back as a Long, hence 1L.
		assertEquals(1L, query("select count(*) from users"));
		sql("insert into users values('li','pw',1)");
		// Acting as li, who has role 1, adding is refused.
		UserLogin.setUser(user("li"));
		assertEquals("您的权限不够", add("wang", "pw1", "pw1"));
		assertNull(query("select u_name from users where u_name = 'wang'"));
	}

	@Test
	public void removeOperator() throws Exception {
		sql("insert into users values('li','pw',1)");
		assertEquals("操作员不存在", remove("nobody"));
		assertEquals("你不能删除自己", remove("admin"));
		// The success message carries two spaces before the name.
		assertEquals("你已经删除  li", remove("li"));
		assertNull(query("select u_name from users where u_name = 'li'"));
		assertNotNull(query("select u_name from users where u_name = 'admin'"));
	}

	@Test
	public void changeOwnPassword() throws Exception {
		assertEquals("原始密码错误", changePassword("wrong", "new1", "new1"));
		assertEquals("两次密码不同", changePassword("admin", "new1", "new2"));
		assertEquals("修改密码成功", changePassword("admin", "new1", "new1"));
		// As with adding, the new password is not stored as typed, yet it logs in.
		assertNull(query("select u_name from users where u_password = 'new1'"));
		login("admin", "new1");
		assertNotNull(mainWindow());
	}
}
