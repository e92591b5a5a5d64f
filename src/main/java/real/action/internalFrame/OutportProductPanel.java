/*
 * Lets the user sell stock of one product. The combo box lists product ids read through ProductDao
 * behind a placeholder at index 0. The check button shows the stored quantity of the chosen id.
 * The sell button validates the typed count, subtracts it from a freshly read quantity and writes
 * the result back. ComboBoxListener ties both buttons to the selection so they work only on a real
 * id, and Clear empties the inputs and rebuilds the list from the DAO.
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

public class OutportProductPanel extends JInternalFrame {

	private static final long serialVersionUID = 1L;
	private JPanel checkProductPaneloutport;	//核实信息
	private JPanel ProductPaneloutport;	//销售量
	private JLabel labOutportProId;	
	private JLabel labelPorQuantityOut;	//当前库存量
	private JLabel labelProQuantityFieldOut;	//显示库存量
	private JLabel labelProQuantityOutport;					//销售数标签
	private JTextField fieldOutportProQuentity;				//销售数输入框
	private JButton btnOutportCheck;
	private JButton btnOutportOk;
	private JButton btnOutportClear;
	/**
	 * Item 0 is always the placeholder added by addItemToBox, and every later item is a product id
	 * that the handlers turn into an int with Integer.parseInt.
	 */
	private JComboBox comboBox;
	/**
	 * Replaced with a new ProductDao at each use rather than one created at construction and kept.
	 */
	private ProductDao productHandler;

	public OutportProductPanel() {
		this.setIconifiable(true);
		this.setClosable(true);
		this.setTitle("销售商品");
		getContentPane().setLayout(null);
		((JComponent) this.getContentPane()).setBorder(BorderFactory
				.createTitledBorder("销售商品"));
		setBounds(10, 10, 600, 400);
		checkProductPaneloutport = new JPanel();
		checkProductPaneloutport.setBorder(BorderFactory.createTitledBorder("核实信息"));
		checkProductPaneloutport.setBounds(40, 40, 500, 100);
		checkProductPaneloutport.setLayout(null);

		labOutportProId = new JLabel();
		labOutportProId.setText("商品 Id:");
		labOutportProId.setBounds(30, 30, 120, 20);
		checkProductPaneloutport.add(labOutportProId);

		comboBox = new JComboBox<>();
		comboBox.setBounds(150, 30, 120, 20);
		comboBox.setMaximumRowCount(5);
		addItemToBox();
		checkProductPaneloutport.add(comboBox);
		// Registered after the first fill, so filling the box does not run the listener; the
		// placeholder is selected then, and both buttons start disabled to match.
		comboBox.addActionListener(new ComboBoxListener());

		labelPorQuantityOut = new JLabel("商品现库存:");
		labelPorQuantityOut.setBounds(30, 60, 120, 20);
		checkProductPaneloutport.add(labelPorQuantityOut);

		labelProQuantityFieldOut = new JLabel("");	//现库存量
		labelProQuantityFieldOut.setBounds(150, 60, 120, 20);
		checkProductPaneloutport.add(labelProQuantityFieldOut);

		btnOutportCheck = new JButton();
		btnOutportCheck.setText("核实");
		// Starts disabled because the placeholder is the initial selection and would fail
		// Integer.parseInt.
		btnOutportCheck.setEnabled(false);
		btnOutportCheck.setBounds(300, 30, 100, 20);
		checkProductPaneloutport.add(btnOutportCheck);
		btnOutportCheck.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				productHandler = new ProductDao();
				String strProId = String.valueOf(comboBox.getSelectedItem());
				int intProId = Integer.parseInt(strProId);
				// Shows the quantity stored now for the chosen id; the sell handler reads it again
				// itself rather than relying on this label.
				String strProQuentityById = String.valueOf(productHandler.getProductByNumber(intProId).getQuantity());
				labelProQuantityFieldOut.setText(strProQuentityById);
			}
		});

		ProductPaneloutport = new JPanel();
		ProductPaneloutport.setBorder(BorderFactory.createTitledBorder("销售量:"));
		ProductPaneloutport.setBounds(40, 160, 500, 100);
		ProductPaneloutport.setLayout(null);

		labelProQuantityOutport = new JLabel("销售数:");
		labelProQuantityOutport.setBounds(30, 30, 120, 20);
		ProductPaneloutport.add(labelProQuantityOutport);

		fieldOutportProQuentity = new JTextField(10);
		fieldOutportProQuentity.setBounds(150, 30, 120, 20);
		fieldOutportProQuentity.addKeyListener(new InputKeyListener());
		ProductPaneloutport.add(fieldOutportProQuentity);

		btnOutportOk = new JButton();
		btnOutportOk.setText("出货");
		// Disabled while the placeholder is selected, like the check button, since the handler
		// parses the selection as an int.
		btnOutportOk.setEnabled(false);
		btnOutportOk.setBounds(300, 30, 100, 20);
		ProductPaneloutport.add(btnOutportOk);
		btnOutportOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				productHandler = new ProductDao();
				ProductData data = new ProductData();
				if(!fieldOutportProQuentity.getText().equals("")){
					// The optional minus sign lets a negative count reach the next check and get
					// its own message: "-3" passes here and is refused as not greater than 0,
					// while "3a" is refused here.
					if(!fieldOutportProQuentity.getText().matches("[-]?\\d+")){
						JOptionPane.showMessageDialog(null, "请重新输入销售数", "结果", JOptionPane.WARNING_MESSAGE);
						fieldOutportProQuentity.setText("");
					}else if(Integer.parseInt(fieldOutportProQuentity.getText())<=0){
						JOptionPane.showMessageDialog(null, " 销售数必须大于0", "结果", JOptionPane.WARNING_MESSAGE);
						fieldOutportProQuentity.setText("");
					}else{
						String strProId = String.valueOf(comboBox.getSelectedItem());
						int intProId = Integer.parseInt(strProId);
						String strOutportQuentity = fieldOutportProQuentity.getText();
						float fltOutportQuentity = Integer.parseInt(strOutportQuentity);
						float fltOldQuentity = productHandler.getProductByNumber(intProId).getQuantity();
						// Zero stock is reported before any subtraction; otherwise the difference
						// decides: with stock 5, a sale of 3 leaves 2, which is stored, while a
						// sale of 7 gives -2 and is refused.
						if(fltOldQuentity==0){
							JOptionPane.showMessageDialog(null, " 现库存为0，不能出货", "结果", JOptionPane.WARNING_MESSAGE);
							fieldOutportProQuentity.setText("");
						}else{
							float minusQuentity = fltOldQuentity - fltOutportQuentity;
							if (minusQuentity<0){
								JOptionPane.showMessageDialog(null, " 库存量不够，请重新输入销售数", "结果", JOptionPane.WARNING_MESSAGE);
								fieldOutportProQuentity.setText("");
							}else{
								// The record carries just the id and the remaining quantity for
								// modifyProQuentityById.
								data.setProdId(intProId);
								data.setQuantity(minusQuentity);
								productHandler.modifyProQuentityById(data);
								fieldOutportProQuentity.setText("");
								JOptionPane.showMessageDialog(null, "修改成功", "结果", JOptionPane.INFORMATION_MESSAGE);
								// The label takes the computed remainder instead of a new read, so
								// it matches the value just written.
								labelProQuantityFieldOut.setText(String.valueOf(minusQuentity));
							}
						}
					}
				}else{
					JOptionPane.showMessageDialog(null, "请输入销售数", "结果", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});

		btnOutportClear = new JButton();
		btnOutportClear.setText("Clear");
		btnOutportClear.setBounds(300, 60, 100, 20);
		ProductPaneloutport.add(btnOutportClear);
		btnOutportClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				labelProQuantityFieldOut.setText("");
				fieldOutportProQuentity.setText("");
				// Rebuilding the list picks up products added since the frame opened, and the
				// placeholder becomes the selected item again.
				comboBox.removeAllItems();
				addItemToBox();
			}
		});

		this.getContentPane().add(checkProductPaneloutport);
		this.getContentPane().add(ProductPaneloutport);
	}

	/**
	 * Enables the check and sell buttons only for a real product id. Any change of selection clears
	 * the shown stock so no value is left over from another product.
	 */
	public class ComboBoxListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			if(comboBox.getSelectedIndex()==0){
				btnOutportCheck.setEnabled(false);
				btnOutportOk.setEnabled(false);
				labelProQuantityFieldOut.setText("");
			}else{
				btnOutportCheck.setEnabled(true);
				btnOutportOk.setEnabled(true);
				labelProQuantityFieldOut.setText("");
			}
		}
	}

	/*
	 * Method Name:  addItemToBox
	 * Description:  ComboBox添加商品id项
	 */
	public void addItemToBox() {
		// The placeholder must go in first, since ComboBoxListener and the disabled buttons treat
		// index 0 as no product.
		comboBox.addItem("请选择");
		productHandler = new ProductDao();
		List<Object> listAllProd = productHandler
		.getFindAllProductId();
		Iterator<Object> it = listAllProd.iterator();
		while (it.hasNext()) {
			// Ids are added in the order the DAO list returns them; an empty list leaves only the
			// placeholder, so neither button can be enabled.
			comboBox.addItem(it.next());
		}
	}

}
