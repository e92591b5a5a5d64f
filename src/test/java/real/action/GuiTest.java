package real.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

import real.action.dao.UserDao;
import real.action.data.UserData;
import real.action.sql.ConnectionFactory;
import real.action.view.login.UserLogin;
import real.action.view.main.Storage;

/**
 * Test helper: empties the database before each test, reaches the panels' components, and clicks
 * buttons while answering the dialogs they open (their messages are returned).
 */
public abstract class GuiTest {
	private static final String ADMIN_PASSWORD = UserDao.hashPassword("admin");
	/** What a file chooser gets: the file to approve, or null to cancel. */
	protected File chosenFile;

	@Before
	public void emptyDatabase() throws Exception {
		sql("delete from products");
		sql("delete from suppliers");
		sql("delete from users where u_name <> 'admin'");
		sql("update users set u_password = ?, u_role = 0 where u_name = 'admin'", ADMIN_PASSWORD);
		UserLogin.setUser(user("admin"));
	}

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	private static PreparedStatement prepare(String sql, Object... values) throws Exception {
		PreparedStatement statement = ConnectionFactory.getConnection().prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			statement.setObject(i + 1, values[i]);
		}
		return statement;
	}

	protected static void sql(String sql, Object... values) throws Exception {
		prepare(sql, values).executeUpdate();
	}

	/** The first column of the first row, or null when there is none. */
	protected static Object query(String sql, Object... values) throws Exception {
		ResultSet resultSet = prepare(sql, values).executeQuery();
		return resultSet.next() ? resultSet.getObject(1) : null;
	}

	protected static void supplier(int id, String name) throws Exception {
		sql("insert into suppliers values(?,?,'addr','100080','123','456','Li','li@shop.com')", id, name);
	}

	protected static void product(int id, String name, float quantity, int supId) throws Exception {
		sql("insert into products values(?,?,2.5,'fruit',?,?)", id, name, quantity, supId);
	}

	protected static UserData user(String name) {
		UserData user = new UserData();
		user.setUserName(name);
		return user;
	}

	/** A private field of the object, walking up its classes. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	protected static void type(Object owner, String fieldName, String text) throws Exception {
		JTextComponent component = field(owner, fieldName);
		component.setText(text);
	}

	/** The first component of the given type inside the container, or the button with that text. */
	protected static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Logs in through the login window, as a user would. */
	protected UserLogin login(String name, String password) throws Exception {
		UserLogin login = new UserLogin();
		type(login, "txtUserName", name);
		type(login, "pwdPassword", password);
		click(login, "btnOk");
		return login;
	}

	/** The main window that a good login opened, or null. */
	protected static Storage mainWindow() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof Storage && frame.isVisible()) {
				return (Storage) frame;
			}
		}
		return null;
	}

	/** Chooses the id in the panel's box and clicks its check (核实) button. */
	protected <T> T checked(T panel, String boxField, Object id, String checkButton) throws Exception {
		((JComboBox<?>) field(panel, boxField)).setSelectedItem(id);
		click(panel, checkButton);
		return panel;
	}

	protected String click(Object owner, String buttonField) throws Exception {
		return click((AbstractButton) field(owner, buttonField));
	}

	/**
	 * Clicks on the event thread and answers every dialog the click opens: Yes or OK for a
	 * JOptionPane, chosenFile for a file chooser. Returns the messages shown, one a line, or null;
	 * an exception that the click throws is thrown here.
	 */
	protected String click(AbstractButton button) throws Exception {
		List<String> messages = new ArrayList<String>();
		AtomicBoolean done = new AtomicBoolean();
		AtomicReference<RuntimeException> thrown = new AtomicReference<RuntimeException>();
		SwingUtilities.invokeLater(() -> {
			try {
				button.doClick(0);
			} catch (RuntimeException e) {
				thrown.set(e);
			} finally {
				done.set(true);
			}
		});
		while (!done.get()) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					SwingUtilities.invokeAndWait(() -> answer((JDialog) window, messages));
				}
			}
			Thread.sleep(10);
		}
		if (thrown.get() != null) {
			throw thrown.get();
		}
		return messages.isEmpty() ? null : String.join("\n", messages);
	}

	private void answer(JDialog dialog, List<String> messages) {
		JOptionPane pane = find(dialog, JOptionPane.class, null);
		JFileChooser chooser = find(dialog, JFileChooser.class, null);
		if (pane != null) {
			messages.add(String.valueOf(pane.getMessage()));
			pane.setValue(JOptionPane.YES_OPTION);
		} else if (chooser != null && chosenFile != null) {
			chooser.setSelectedFile(chosenFile);
			chooser.approveSelection();
		} else if (chooser != null) {
			chooser.cancelSelection();
		}
	}
}
