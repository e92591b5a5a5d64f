/*
 * Shows a Swing form for entering a new product and saves it through a ProductDao. The supplier
 * combo box is filled with the keys of the name-to-id map from getSuppliers, and that same map
 * turns the chosen name back into a supplier id when saving. On the add button, ProductListener
 * checks that a supplier exists and is selected, that every field is filled, and that id, price
 * and quantity are numeric. Only then does it build a ProductData, store it, and clear the form by
 * clicking the reset button.
 */
package real.action.internalFrame.product;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import real.action.dao.ProductDao;
import real.action.dao.SupplierDao;
import real.action.data.ProductData;
import real.action.keyListener.InputKeyListener;

public class AddProductPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField fieldProductId;
	private JTextField fieldProductName;
	private JTextField fieldPrice;
	private JTextField fieldType;
	private JTextField fieldQuantity;

	private JComboBox box;
	/**
	 * Supplier name to supplier id; its key set is what the combo box lists, so the two must be
	 * refreshed together.
	 */
	private Map<String, Integer> mapSuppliers = null;
	private ProductDao productHandler = null;

	/**
	 * Set on each add click to record which fields are non-blank; the save runs only when all five
	 * are true.
	 */
	private boolean flagProId;
	private boolean flagProName;
	private boolean flagProPrice;
	private boolean flagProType;
	private boolean flagProQuantity;

	private JButton resetButton = null;
	public AddProductPanel() {
		
		this.setLayout(new GridBagLayout());
		
		// Position and size take effect only if the parent container lays out children absolutely.
		this.setBounds(10, 10, 600, 400);
		
		//id
		this.setupComponent(new JLabel(" Id "), 0, 0, 1, 1, false);
		this.fieldProductId = new JTextField();
		fieldProductId.addKeyListener(new InputKeyListener());
		this.setupComponent(fieldProductId, 1, 0, 3, 1, true);
		
		//商品名称
		
		this.setupComponent(new JLabel(" 名称:"), 0, 1, 1, 1, false);
		this.fieldProductName = new JTextField();
		this.setupComponent(fieldProductName, 1, 1, 3, 10, true);
		
		//价格
		
		this.setupComponent(new JLabel(" 价格:"), 0, 2, 1, 1, false);
		this.fieldPrice = new JTextField();
		fieldPrice.addKeyListener(new InputKeyListener());
		this.setupComponent(fieldPrice, 1, 2, 3, 350, true);
		
		//类型
		
		this.setupComponent(new JLabel(" 种类:"), 0, 3, 1, 1, false);
		this.fieldType = new JTextField();
		this.setupComponent(fieldType, 1, 3, 3, 350, true);
		
		//数量
		
		this.setupComponent(new JLabel(" 数量:"), 0, 4, 1, 1, false);
		this.fieldQuantity = new JTextField();
		fieldQuantity.addKeyListener(new InputKeyListener());
		this.setupComponent(fieldQuantity, 1, 4, 3, 1, true);
		
		//所属供应商
		
		this.setupComponent(new JLabel("供应商 :"), 0, 5, 1, 1, false);
		this.box = new JComboBox();
		box.setMaximumRowCount(5);
		this.setupComponent(box, 1, 5, 3, 1, true);
		
		//provider init
		
		this.productHandler = new ProductDao();
		
		
		// Filled once here; suppliers added later appear only if the listener reloads an empty
		// box.
		this.mapSuppliers = this.productHandler.getSuppliers();
		Set<String> setKey = this.mapSuppliers.keySet();
		Iterator<String> it = setKey.iterator();
		
		while (it.hasNext()) {
			String name = it.next();
			box.addItem(name);
		}
		
		JButton buttonOk = new JButton("添加");
		this.setupComponent(buttonOk, 1, 6, 1, 1, false);
		
		ProductListener productListener = new ProductListener();
		buttonOk.addActionListener(productListener);
		
		resetButton = new JButton("重置");
		this.setupComponent(resetButton, 3, 6, 1, 1, false);
		
		// Clears the five text fields but leaves the supplier selection as it is; the add handler
		// reuses this after a successful save.
		resetButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				AddProductPanel.this.fieldProductId.setText("");
				AddProductPanel.this.fieldProductName.setText("");
				AddProductPanel.this.fieldPrice.setText("");
				AddProductPanel.this.fieldType.setText("");
				AddProductPanel.this.fieldQuantity.setText("");
				
			}
		});

	}
	
	/**
	 * Places one component in the grid with 5px top, 1px sides and 3px bottom insets. Width and
	 * horizontal padding are set only when above their defaults, so passing 1 for either keeps the
	 * default. For example, the price field gets a 3-column span and 350px of extra width, while
	 * the name field gets only 10px.
	 */
	private void setupComponent(JComponent component, int gridx, int gridy, int gridwidth, int ipadx, boolean fill) {
		GridBagConstraints gridBagConstrains = new GridBagConstraints();
		gridBagConstrains.gridx = gridx;
		gridBagConstrains.gridy = gridy;
		gridBagConstrains.insets = new Insets(5, 1, 3, 1);
		if (gridwidth > 1) {
			gridBagConstrains.gridwidth = gridwidth;
		}
		if (ipadx > 0) {
			gridBagConstrains.ipadx = ipadx;
		}
		if (fill) {
			gridBagConstrains.fill = GridBagConstraints.HORIZONTAL;
		}
		add(component, gridBagConstrains);
	}
	
	public class ProductListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
		  // A fresh SupplierDao is created on each click and used only for this check.
		  SupplierDao supplierHandler = new SupplierDao();
		  boolean flagExist = supplierHandler.isExistSupplierData();
		  if (!flagExist) {
		    JOptionPane.showMessageDialog(null, "没有相应的供应商", "结果", JOptionPane.WARNING_MESSAGE);
		    //强迫添加供应商才能添加商品
		    return;
		  }
		  // 面板打开之后才添加的供应商不在空的下拉框中：重新载入，请用户选择后再添加
		  if (box.getSelectedItem() == null) {
		    mapSuppliers = productHandler.getSuppliers();
		    for (String name : mapSuppliers.keySet()) {
		      box.addItem(name);
		    }
		    JOptionPane.showMessageDialog(null, "请选择供应商", "结果", JOptionPane.WARNING_MESSAGE);
		    return;
		  }
			// Fields are trimmed before the blank test, so a field holding only spaces counts as
			// empty.
			if ("".equals(AddProductPanel.this.fieldProductId.getText().trim())) {
				AddProductPanel.this.flagProId = false;
			} else {
				AddProductPanel.this.flagProId = true;
			}

			if ("".equals(AddProductPanel.this.fieldProductName.getText().trim())) {
				AddProductPanel.this.flagProName = false;
			} else {
				AddProductPanel.this.flagProName = true;
			}

			if ("".equals(AddProductPanel.this.fieldPrice.getText().trim())) {
				AddProductPanel.this.flagProPrice = false;
			} else {
				AddProductPanel.this.flagProPrice = true;
			}

			if ("".equals(AddProductPanel.this.fieldType.getText().trim())) {
				AddProductPanel.this.flagProType = false;
			} else {
				AddProductPanel.this.flagProType = true;
			}

			if ("".equals(AddProductPanel.this.fieldQuantity.getText().trim())) {
				AddProductPanel.this.flagProQuantity = false;
			} else {
				AddProductPanel.this.flagProQuantity = true;
			}
			
			if (AddProductPanel.this.flagProId && AddProductPanel.this.flagProName && AddProductPanel.this.flagProPrice
					&& AddProductPanel.this.flagProType && AddProductPanel.this.flagProQuantity) {

				// Blank fields are ruled out above, so this pattern in effect needs one or more
				// digits: "42" passes, "4a" fails. Each failing check shows a warning and clears
				// only the offending field. The checks run in order (id, duplicate id, price,
				// quantity), and only the first failure is reported.
				if (!AddProductPanel.this.fieldProductId.getText().trim().matches("\\d*")) {
					JOptionPane.showMessageDialog(null, "请输入正确的id!", "结果", JOptionPane.WARNING_MESSAGE);
					AddProductPanel.this.fieldProductId.setText("");
				} else if (AddProductPanel.this.productHandler
						.isExistProductById(Integer.parseInt(AddProductPanel.this.fieldProductId.getText().trim()))) {

					JOptionPane.showMessageDialog(null,
							"No. " + AddProductPanel.this.fieldProductId.getText() + " 商品id已经存在", "结果",
							JOptionPane.WARNING_MESSAGE);
					AddProductPanel.this.fieldProductId.setText("");

				} else if (!AddProductPanel.this.fieldPrice.getText().trim().matches("(?=.*\\d)\\d*[.]?\\d*")) {
					JOptionPane.showMessageDialog(null, "请输入正确的价格", "结果", JOptionPane.WARNING_MESSAGE);
					AddProductPanel.this.fieldPrice.setText("");
				} else if (!AddProductPanel.this.fieldQuantity.getText().trim().matches("[-]?\\d*[.]?\\d*")) {
					JOptionPane.showMessageDialog(null, "请输入正确的数量", "结果", JOptionPane.WARNING_MESSAGE);
					AddProductPanel.this.fieldQuantity.setText("");
				} else if (!AddProductPanel.this.fieldQuantity.getText().trim().matches("(?=.*\\d)\\d*[.]?\\d*")) {
					JOptionPane.showMessageDialog(null, "请输入正确的数量", "结果", JOptionPane.WARNING_MESSAGE);
					AddProductPanel.this.fieldQuantity.setText("");
				} else {
					String strId = AddProductPanel.this.fieldProductId.getText().trim();
					
					// Name and type are stored untrimmed. Price and quantity are also read
					// untrimmed, and Float.parseFloat ignores surrounding whitespace.
					String strName = AddProductPanel.this.fieldProductName.getText();
					String strPrice = AddProductPanel.this.fieldPrice.getText();
					String strType = AddProductPanel.this.fieldType.getText();
					String strqutity = AddProductPanel.this.fieldQuantity.getText();
					String strSupName = (String) AddProductPanel.this.box.getSelectedItem();
					
					int intId = Integer.parseInt(strId);
					float fltPrice = Float.parseFloat(strPrice);
					float fltqutity = Float.parseFloat(strqutity);
					// The combo box items are exactly the keys of mapSuppliers, and an empty box was
					// reloaded above, so the selected name maps back to a supplier id.
					int intSupid = AddProductPanel.this.mapSuppliers.get(strSupName);
					
					ProductData p = new ProductData(intId, strName, fltPrice, strType, fltqutity, intSupid);
					AddProductPanel.this.productHandler.addProduct(p);
					JOptionPane.showMessageDialog(AddProductPanel.this, "添加商品成功", "添加商品",
							JOptionPane.INFORMATION_MESSAGE);
					// Reuses the reset button's handler to empty the text fields after the product
					// is stored.
					AddProductPanel.this.resetButton.doClick();
				}

			} else {

				// Reached when any of the five fields is blank; nothing is cleared, so the user
				// can fill in the rest.
				JOptionPane.showMessageDialog(AddProductPanel.this, "请填写所有信息", "结果", JOptionPane.WARNING_MESSAGE);
			}		
		}
	}
}
