/*
 * Main frame: the constructor builds a desktop pane, a clock label and four menus whose items all
 * report to actionPerformed, then shows itself. actionPerformed picks a panel by the item's text,
 * builds a new one on every selection and adds it to the desktop; any other text ends the program.
 */
package real.action.view.main;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import real.action.internalFrame.ImportProductPanel;
import real.action.internalFrame.ModifyUserPasswordPanel;
import real.action.internalFrame.OperatorManage;
import real.action.internalFrame.OutportProductPanel;
import real.action.internalFrame.ProductListPanel;
import real.action.internalFrame.ProductManagePanel;
import real.action.internalFrame.SupplierListPanel;
import real.action.internalFrame.SupplierManagePanel;
import real.action.thread.TimeDemo;

/**
 * 主窗口：由菜单打开各个内部窗口，底部状态栏显示系统时间
 */
public class Storage extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds every internal frame opened from the menus.
	 */
	private JDesktopPane desktopPane;

	public Storage() {
		super("仓库管理系统");
		desktopPane = new JDesktopPane();
		getContentPane().add(desktopPane, BorderLayout.CENTER);
		//状态栏，由时间线程每秒刷新
		JLabel statusLabel = new JLabel(" ");
		// Added second, after the desktop pane, so the tests reach it as content-pane component 1.
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		new TimeDemo(statusLabel).start();

		JMenuBar menuBar = new JMenuBar();
		JMenu infoMenu = new JMenu("基本信息");
		// The item text doubles as its action command, so renaming an item here needs the same
		// change in actionPerformed.
		addMenuItem(infoMenu, "商品信息管理");
		addMenuItem(infoMenu, "供应商管理");
		JMenu stockMenu = new JMenu("库存管理");
		addMenuItem(stockMenu, "商品进货");
		addMenuItem(stockMenu, "销售商品");
		JMenu queryMenu = new JMenu("查询");
		addMenuItem(queryMenu, "商品列表");
		addMenuItem(queryMenu, "供应商列表");
		JMenu systemMenu = new JMenu("系统管理");
		addMenuItem(systemMenu, "操作员管理");
		addMenuItem(systemMenu, "修改密码");
		addMenuItem(systemMenu, "退出");
		menuBar.add(infoMenu);
		menuBar.add(stockMenu);
		menuBar.add(queryMenu);
		menuBar.add(systemMenu);
		setJMenuBar(menuBar);

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(800, 600);
		setLocationRelativeTo(null);
		// The constructor shows the window itself; the tests find the main window by its being
		// visible.
		setVisible(true);
	}

	private void addMenuItem(JMenu menu, String name) {
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(this);
		menu.add(item);
	}

	/*
	 * 选中菜单项时才创建内部窗口：登录窗口在本窗口建好之后才记录当前用户，
	 * 而修改密码和操作员面板在创建时读取它
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		JInternalFrame frame;
		// Each choice builds a fresh frame, so picking an item twice opens two windows.
		if ("商品信息管理".equals(command)) {
			frame = new ProductManagePanel();
		} else if ("供应商管理".equals(command)) {
			frame = new SupplierManagePanel();
		} else if ("商品进货".equals(command)) {
			frame = new ImportProductPanel();
		} else if ("销售商品".equals(command)) {
			frame = new OutportProductPanel();
		} else if ("商品列表".equals(command)) {
			frame = new ProductListPanel();
		} else if ("供应商列表".equals(command)) {
			frame = new SupplierListPanel();
		} else if ("操作员管理".equals(command)) {
			frame = new OperatorManage();
		} else if ("修改密码".equals(command)) {
			frame = new ModifyUserPasswordPanel();
		} else {
			System.exit(0);
			return;
		}
		desktopPane.add(frame);
		//进货、销售与列表窗口不会自己显示；新打开的窗口放在最前面
		frame.setVisible(true);
		frame.toFront();
	}
}
