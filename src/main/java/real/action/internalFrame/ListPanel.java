/*
 * Shows a flat list as rows of a read-only table and searches by name: the 查询 button wraps the
 * trimmed input in % signs, hands that LIKE pattern to the subclass's find, and passes the result
 * to showList. showList keeps the list in listShown, which subclasses read, for example to export
 * what is on screen.
 */
package real.action.internalFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * 列表窗口：表格显示DAO返回的数据（各行的各项依次排在一个列表中），上方按名称查询
 */
public abstract class ListPanel extends JInternalFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Protected so subclasses can add their own buttons beside the search field.
	 */
	protected JPanel searchPanel;
	private JTextField fieldName;
	private DefaultTableModel tableModel;
	//表格中显示的数据
	protected List listShown;

	public ListPanel(String title, String[] columns) {
		setIconifiable(true);
		setClosable(true);
		setResizable(true);
		setTitle(title);
		tableModel = new DefaultTableModel(columns, 0);
		JTable table = new JTable(tableModel);
		//只用于查看，不能编辑
		table.setDefaultEditor(Object.class, null);

		searchPanel = new JPanel();
		searchPanel.add(new JLabel("名称:"));
		fieldName = new JTextField(15);
		searchPanel.add(fieldName);
		JButton btnFind = new JButton("查询");
		btnFind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//名称中含有输入文字的都列出
				showList(find("%" + fieldName.getText().trim() + "%"));
			}
		});
		searchPanel.add(btnFind);

		getContentPane().add(searchPanel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		setBounds(20, 20, 700, 400);
	}

	//按名称查询，pattern 为 like 的模式
	protected abstract List<Object> find(String pattern);

	/**
	 * Cuts the list into rows of as many items as the table has columns; with 6 columns and 14
	 * items, rows start at 0 and 6 and the last 2 items are not shown, while an empty list leaves
	 * the table empty.
	 */
	protected void showList(List list) {
		listShown = list;
		tableModel.setRowCount(0);
		int columns = tableModel.getColumnCount();
		for (int i = 0; i + columns <= list.size(); i += columns) {
			tableModel.addRow(list.subList(i, i + columns).toArray());
		}
	}
}
