/*
 * Lets a user pick a product id, read its current stock and add an incoming quantity to it through
 * ProductDao. The constructor lays out two absolutely positioned panels: the upper one holds the
 * id combo box, the stock label and the 核实 button, and the lower one holds the quantity field with
 * the 进货 and 清空 buttons. addItemToBox fills the combo with a placeholder at index 0 followed by
 * the ids from the DAO. ComboBoxListener enables both action buttons only when a real id is
 * chosen. Each handler creates a fresh ProductDao and stores it in the shared productHandler
 * field.
 */
package real.action.internalFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import real.action.dao.ProductDao;
import real.action.data.ProductData;
import real.action.keyListener.InputKeyListener;

public class ImportProductPanel extends JInternalFrame {
	private static final long serialVersionUID = 1L;
	// 进货 核实面板
	private JPanel checkProductPanelImport;
	// 进货面板
	private JPanel ProductPanelImport;
	// 商品ID标签
	private JLabel labImportProId;
	private JLabel labelPorQuantity;
	private JLabel labelProQuantityField;
	private JLabel labelProQuantityImport;
	private JTextField fieldImportProQuentity;
	private JButton btnImportCheck;
	private JButton btnImportOk;
	private JButton btnImportClear;
	/**
	 * Index 0 holds the 请选择 placeholder and the product ids follow in the order the DAO returns
	 * them; the handlers turn the selection into an id with Integer.parseInt.
	 */
	private JComboBox comboBox;
	private ProductDao productHandler;

	public ImportProductPanel() {
		// 设置内部框架可以最小化
		setIconifiable(true);
		setClosable(true);
		setTitle("商品进货");

		// 指定布局为绝对布局
		getContentPane().setLayout(null);
		((JComponent) getContentPane()).setBorder(BorderFactory
				.createTitledBorder("商品进货"));

		// 创建面板
		// 创建商品进货时的核实面板
		setBounds(10, 10, 600, 400);
		checkProductPanelImport = new JPanel();
		checkProductPanelImport.setBorder(BorderFactory
				.createTitledBorder("现库存量:"));
		checkProductPanelImport.setLayout(null);
		checkProductPanelImport.setBounds(40, 40, 500, 100);

		// 创建商品信息标签、文本框和按钮
		labImportProId = new JLabel();
		labImportProId.setText("商品 Id:");
		labImportProId.setBounds(30, 30, 120, 20);
		checkProductPanelImport.add(labImportProId);

		comboBox = new JComboBox();
		comboBox.setBounds(150, 30, 120, 20);
		comboBox.setMaximumRowCount(5); // 设置可以显示的最大行数
		checkProductPanelImport.add(comboBox);
		// Called before the ActionListener is attached, so the first fill runs no listener code.
		addItemToBox();

		// 为组合框增加ActionListener事件
		comboBox.addActionListener(new ComboBoxListener());

		labelPorQuantity = new JLabel("商品数量:");
		labelPorQuantity.setBounds(30, 60, 120, 20);
		checkProductPanelImport.add(labelPorQuantity);

		labelProQuantityField = new JLabel("");
		labelProQuantityField.setBounds(150, 60, 120, 20);
		checkProductPanelImport.add(labelProQuantityField);

		btnImportCheck = new JButton();
		btnImportCheck.setText("核实");
		// Starts disabled because the placeholder is the first selection; ComboBoxListener turns
		// it on once a real id is picked.
		btnImportCheck.setEnabled(false);
		btnImportCheck.setBounds(300, 30, 100, 20);
		checkProductPanelImport.add(btnImportCheck);

		// 创建商品进货面板
		ProductPanelImport = new JPanel();
		ProductPanelImport.setBorder(BorderFactory.createTitledBorder("进货量"));
		ProductPanelImport.setBounds(40, 160, 500, 100);
		ProductPanelImport.setLayout(null);

		labelProQuantityImport = new JLabel("进货量:");
		labelProQuantityImport.setBounds(30, 30, 120, 20);
		ProductPanelImport.add(labelProQuantityImport);

		fieldImportProQuentity = new JTextField(10);
		fieldImportProQuentity.setBounds(150, 30, 120, 20);
		fieldImportProQuentity.addKeyListener(new InputKeyListener());
		ProductPanelImport.add(fieldImportProQuentity);

		btnImportOk = new JButton();
		btnImportOk.setText("进货");
		// Like 核实, stays disabled while the placeholder is selected, since the handler parses the
		// selection as an int.
		btnImportOk.setEnabled(false);
		btnImportOk.setBounds(300, 30, 100, 20);
		ProductPanelImport.add(btnImportOk);

		// 为核实按钮增加ActionListener事件
		btnImportCheck.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				productHandler = new ProductDao();
				String strProId = String.valueOf(comboBox.getSelectedItem());
				// The button is enabled only for a real id, so this parse sees a numeric item;
				// afterwards the button disables itself until the selection changes again.
				int intProId = Integer.parseInt(strProId);
				String strProQuentityById = String.valueOf(productHandler
						.getProductByNumber(intProId).getQuantity());
				labelProQuantityField.setText(strProQuentityById);
				btnImportCheck.setEnabled(false);
			}
		});

		// 为进货按钮增加ActionListener事件
		btnImportOk.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				productHandler = new ProductDao();
				ProductData data = new ProductData();

				// An empty field only shows a warning and reloads the stock label from the
				// database; no update is made.
				if ("".equals(fieldImportProQuentity.getText())
						|| fieldImportProQuentity.getText().equals("")) {
					JOptionPane.showMessageDialog(null, "请输入进货量", "结果",
							JOptionPane.WARNING_MESSAGE);
					labelProQuantityField.setText(String
							.valueOf(productHandler
									.getProductByNumber(
											Integer.parseInt(String
													.valueOf(comboBox
															.getSelectedItem())))
									.getQuantity()));
				} else if (!fieldImportProQuentity.getText().matches(
						"(?=.*\\d)[-]?\\d*[.]?\\d*")) {
					// Reached when the text fails the pattern, which needs at least one digit and
					// allows an optional leading minus and a single dot, e.g. "12.5" and "-3" pass
					// while "1e3" and "abc" fail; the field is then cleared.
					JOptionPane.showMessageDialog(null, "请输入正确的进货量", "结果",
							JOptionPane.WARNING_MESSAGE);
					fieldImportProQuentity.setText("");
				} else if (Float
						.parseFloat(fieldImportProQuentity.getText()) <= 0.0f) {
					// Values such as "-3" or "0" pass the pattern but stop here, so only positive
					// amounts reach the update.
					JOptionPane.showMessageDialog(null, "进货量必须大于0", "结果",
							JOptionPane.WARNING_MESSAGE);
					fieldImportProQuentity.setText("");
				} else {
					// 进货商品的ID
					String strProId = String.valueOf(comboBox
							.getSelectedItem());
					int intProId = Integer.parseInt(strProId);
					// 进货商品的数量
					String strImportQuentity = fieldImportProQuentity.getText();
					float fltImportQuentity = Float.parseFloat(strImportQuentity);
					// 指定商品ID所对应的库存量
					float fltOldQuentity = productHandler.getProductByNumber(
							intProId).getQuantity();
					// 进货之后的库存量
					float plusQuentity = fltOldQuentity + fltImportQuentity;
					// The new stock is the old one plus the incoming amount, e.g. 20.0 in stock
					// plus 5.5 imported stores 25.5, and the same sum is written to the label
					// afterwards.
					String strPlusQuentity = String.valueOf(plusQuentity);
					// 修改数据库中商品的信息
					data.setProdId(intProId);
					data.setQuantity(plusQuentity);
					// Only the id and the new quantity are set on the ProductData handed to
					// modifyProQuentityById.
					productHandler.modifyProQuentityById(data);
					fieldImportProQuentity.setText("");
					JOptionPane.showMessageDialog(null, "修改成功", "结果",
							JOptionPane.INFORMATION_MESSAGE);
					// 重新把指定商品的库存量显示
					labelProQuantityField.setText(strPlusQuentity);

				}
			}
		});

		// 为清空按钮添加ActionListener事件
		btnImportClear = new JButton();
		btnImportClear.setText("清空");
		btnImportClear.setBounds(300, 60, 100, 20);
		ProductPanelImport.add(btnImportClear);
		btnImportClear.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				labelProQuantityField.setText("");
				fieldImportProQuentity.setText("");
				btnImportCheck.setEnabled(false);
				// Reloading picks up ids added since the frame opened; removing and re-adding
				// items fires ComboBoxListener, and the fill ends with the placeholder selected,
				// which leaves both buttons disabled.
				comboBox.removeAllItems();
				addItemToBox();
			}
		});

		getContentPane().add(checkProductPanelImport);
		getContentPane().add(ProductPanelImport);
	}

	// 为组合框依次添加元素的方法
	public void addItemToBox() {
		// Added first, so index 0 never maps to a product.
		comboBox.addItem("请选择");
		productHandler = new ProductDao();
		List<Object> listAllProd = productHandler.getFindAllProductId();
		Iterator<Object> it = listAllProd.iterator();
		while (it.hasNext()) {
			comboBox.addItem(it.next());
		}
	}

	// 创建内部类ComboBoxListener实现ActionListener接口
	public class ComboBoxListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// Every selection change clears the stock label, so the quantity shown for the
			// previous id does not linger.
			if (comboBox.getSelectedIndex() == 0) {
				btnImportCheck.setEnabled(false);
				btnImportOk.setEnabled(false);
				labelProQuantityField.setText("");
			} else {
				btnImportCheck.setEnabled(true);
				btnImportOk.setEnabled(true);
				labelProQuantityField.setText("");
			}
		}
	}

}
