/*
 * A Swing panel for editing or deleting one supplier record, chosen by Id from a combo box. The
 * panel moves through fixed states. Choosing an Id enables the check button. Checking loads the
 * supplier into the seven fields, makes them editable and enables reset, modify and delete. Modify
 * or delete writes through SupplierDao, and ProductDao guards deletes. Every path ends in the
 * reset listener, which clears and locks the form and refills the Id list. The listeners share the
 * combo box, the buttons, strSupId and the DAO fields.
 */
package real.action.internalFrame.supplier;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import real.action.dao.ProductDao;
import real.action.dao.SupplierDao;
import real.action.data.SupplierData;
import real.action.keyListener.InputKeyListener;

/**
 * 修改和删除供应商panel
 */
public class ModifySupplierPanel extends JPanel{

	
	private static final long serialVersionUID = 1L;
	
	private JTextField modifySupplierPostcode;//邮编
	private JTextField modifySupplierName;//姓名
	private JTextField modifySupplierAddress;//地址
	private JTextField modifySupplierTelephone;//电话
	private JTextField modifySupplierFax;//传真
	private JTextField modifySupplierRelationer;//联系人
	private JTextField modifySupplierEmail;// 邮箱
	
	private JPanel removePanel;//删除供应商panel
	
	/**
	 * 按钮
	 */
	private JButton checkModifyButton;//核实修改功能
	private JButton modifyButton;//修改
	private JButton delButton;//删除
	private JButton resetButton;//重置
	
	private JComboBox comboBox;//下拉框（供应商ID)
	
	private SupplierDao supplierHandler;
	private ProductDao productHandler;
	
	/**
	 * Only the delete listener's refill writes this field; addItemToBox reads into a local list of
	 * the same name.
	 */
	private List<Object> listAllId;//供应商ID的集合
	
	/**
	 * Text of the current combo selection, written by the check, modify and delete listeners just
	 * before each lookup.
	 */
	private String strSupId;//string类型的供应商ID
	/**
	 * 构造方法
	 */
	public ModifySupplierPanel(){
		
		// With a null layout nothing is sized automatically, so every child below needs its own
		// setBounds to appear at all.
		this.setLayout(null);
		this.setBounds(10, 10, 600, 350);
		
		//创建修改与删除供应商信息面板
		removePanel = new JPanel();
		removePanel.setLayout(null);
		removePanel.setBounds(40, 30, 520, 260);
		removePanel.setBorder(BorderFactory.createTitledBorder("修改与删除供应商信息"));
		
		JLabel lblId = new JLabel(" Id:");
		lblId.setBounds(20, 20, 100, 30);
		
		comboBox = new JComboBox();
		comboBox.setBounds(100, 20, 160, 20);
		// The box is filled before its listener is attached, so adding the initial items does not
		// run ComboBoxListener.
		this.addItemToBox();
		ComboBoxListener comboBoxListener = new ComboBoxListener();
		comboBox.addActionListener(comboBoxListener);
				
		JLabel lblCode = new JLabel(" 邮编:");
		lblCode.setBounds(270, 20, 100, 30);
		
		modifySupplierPostcode = new JTextField();
		modifySupplierPostcode.setBounds(340, 20, 160, 20);
		// All seven fields stay read-only until a check loads a supplier, so nothing can be typed
		// for an unloaded record.
		modifySupplierPostcode.setEditable(false);
		// InputKeyListener is attached only to the postcode, telephone and fax fields.
		modifySupplierPostcode.addKeyListener(new InputKeyListener());
		
		JLabel lblSupName = new JLabel(" 姓名:");
		lblSupName.setBounds(20, 50, 100, 30);
		
		modifySupplierName = new JTextField();
		modifySupplierName.setBounds(100, 50, 400, 20);
		modifySupplierName.setEditable(false);

		
		JLabel lblAddress = new JLabel(" 地址:");
		lblAddress.setBounds(20, 80, 100, 30);
		
		modifySupplierAddress = new JTextField();
		modifySupplierAddress.setBounds(100, 80, 400, 20);
		modifySupplierAddress.setEditable(false);
		
		
		JLabel lblTel = new JLabel(" 电话:");
		lblTel.setBounds(20, 110, 100, 30);
		
		modifySupplierTelephone = new JTextField();
		modifySupplierTelephone.setBounds(100, 110, 160, 20);
		modifySupplierTelephone.setEditable(false);
		modifySupplierTelephone.addKeyListener(new InputKeyListener());
		
		JLabel lblFax = new JLabel(" 传真:");
		lblFax.setBounds(270, 110, 100, 30);
		
		modifySupplierFax = new JTextField();
		modifySupplierFax.setBounds(340, 110, 160, 20);
		modifySupplierFax.setEditable(false);
		modifySupplierFax.addKeyListener(new InputKeyListener());

		
		JLabel lblConnec = new JLabel(" 联系人:");
		lblConnec.setBounds(20, 140, 100, 30);
		
		modifySupplierRelationer = new JTextField();
		modifySupplierRelationer.setBounds(100, 140, 160, 20);
		modifySupplierRelationer.setEditable(false);
		
		JLabel lblEmail = new JLabel(" E-Mail:");
		lblEmail.setBounds(270, 140, 100, 30);
		
		modifySupplierEmail = new JTextField();
		modifySupplierEmail.setBounds(340, 140, 160, 20);
		modifySupplierEmail.setEditable(false);
		
		checkModifyButton = new JButton(" 核实 ");
		checkModifyButton.setBounds(40, 200, 100, 20);
		// All four buttons start disabled. Selecting an Id enables check, and only a successful
		// check enables reset, modify and delete.
		checkModifyButton.setEnabled(false);
		
		CheckSupplierListener checkSupplierListener = new CheckSupplierListener();
		checkModifyButton.addActionListener(checkSupplierListener);
		
		resetButton = new JButton(" 重置 ");
		resetButton.setBounds(160, 200, 100, 20);
		resetButton.setEnabled(false);
		ResetModifyListener resetModifyListener = new ResetModifyListener();
		resetButton.addActionListener(resetModifyListener);
		
		modifyButton = new JButton("修改");
		modifyButton.setBounds(280, 200, 100, 20);
		modifyButton.setEnabled(false);
		
		delButton = new JButton("删除");
		delButton.setBounds(400, 200, 100, 20);
		delButton.setEnabled(false);
		
		ModifyActionListener modifyActionListener = new ModifyActionListener();
		modifyButton.addActionListener(modifyActionListener);
		RemoveActionListener removeActionListener = new RemoveActionListener();
		delButton.addActionListener(removeActionListener);
		
		removePanel.add(lblId);
		removePanel.add(comboBox);
		removePanel.add(lblCode);
		removePanel.add(modifySupplierPostcode);
		removePanel.add(lblSupName);
		removePanel.add(modifySupplierName);
		removePanel.add(lblAddress);
		removePanel.add(modifySupplierAddress);
		removePanel.add(lblTel);
		removePanel.add(modifySupplierTelephone);
		removePanel.add(lblFax);
		removePanel.add(modifySupplierFax);
		removePanel.add(lblConnec);
		removePanel.add(modifySupplierRelationer);
		removePanel.add(lblEmail);
		removePanel.add(modifySupplierEmail);
		removePanel.add(checkModifyButton);
		removePanel.add(resetButton);
		removePanel.add(modifyButton);
		removePanel.add(delButton);
		
		this.add(removePanel);
		
		this.setVisible(true);
	}
	
	public void addItemToBox(){
		// Rebuilds the list from scratch. Index 0 is always the placeholder, and each Id from the
		// DAO follows in the order returned. ComboBoxListener relies on that index-0 placeholder.
		comboBox.removeAllItems();
		comboBox.addItem("Choose");
		// A fresh SupplierDao is created and kept in the shared field on every refill.
		supplierHandler = new SupplierDao();
	
		List<Object> listAllId = supplierHandler.getFindAllSupplierId();
		Iterator<Object> it = listAllId.iterator();
		while (it.hasNext()) {
			comboBox.addItem(it.next());
		}
	}
	
	/**
	 * 下拉框监听器(Combo Box )
	 */
	public class ComboBoxListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// Index 0 is the placeholder. doClick runs ResetModifyListener only while the reset
			// button is enabled, which is only after a check; otherwise it does nothing. The reset
			// refills the box, so a newly chosen Id is selected again after it.
			if(comboBox.getSelectedIndex() == 0){
				checkModifyButton.setEnabled(false);
				resetButton.doClick();
			}else{
				Object chosen = comboBox.getSelectedItem();
				resetButton.doClick();
				comboBox.setSelectedItem(chosen);
				// After the refill, setSelectedItem finds the Id again only if it is still listed;
				// otherwise index 0 stays selected and check remains disabled.
				checkModifyButton.setEnabled(comboBox.getSelectedIndex() > 0);
			}
		}		
	}
	
	private void setupComponent(JComponent component, int gridx,int gridy, int gridwidth,int ipadx, boolean fill){
		GridBagConstraints gridBagConstrains = new GridBagConstraints();
		gridBagConstrains.gridx=gridx;
		gridBagConstrains.gridy=gridy;
		if(gridwidth>1)
			gridBagConstrains.gridwidth=gridwidth;
		if(ipadx>0)
				gridBagConstrains.ipadx=ipadx;
		gridBagConstrains.insets=new Insets(5, 1, 3, 1);
		if(fill)
			gridBagConstrains.fill=GridBagConstraints.HORIZONTAL;
		add(component,gridBagConstrains);
	}
	
	/**
	 * 核实供应商按钮监听器
	 */
	public class CheckSupplierListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
		
			supplierHandler = new SupplierDao();
			// String.valueOf turns the selected item into lookup text, for example an Integer 7
			// becomes "7". The check button is enabled only when index is above 0, so the
			// placeholder is never looked up here.
			strSupId = String.valueOf(comboBox.getSelectedItem());
			SupplierData supplierData = supplierHandler.getSupplierbySupplierId(strSupId);
			modifySupplierPostcode.setText(supplierData.getPostCode());
			modifySupplierName.setText(supplierData.getSupplierName());
			modifySupplierAddress.setText(supplierData.getSupplierAddress());
			modifySupplierTelephone.setText(supplierData.getSupplierTelephone());
			modifySupplierFax.setText(supplierData.getSupplierFax());
			modifySupplierRelationer.setText(supplierData.getSupplierRelationer());
			modifySupplierEmail.setText(supplierData.getSupplierEmail());
			
			// Fields become editable only after they hold the loaded values, so edits always start
			// from the stored record.
			modifySupplierPostcode.setEditable(true);
			modifySupplierName.setEditable(true);
			modifySupplierAddress.setEditable(true);
			modifySupplierTelephone.setEditable(true);
			modifySupplierFax.setEditable(true);
			modifySupplierRelationer.setEditable(true);
			modifySupplierEmail.setEditable(true);
			// Check is disabled again so the same Id cannot be reloaded over unsaved edits; reset
			// or a new selection re-enables it.
			checkModifyButton.setEnabled(false);
			resetButton.setEnabled(true);
			modifyButton.setEnabled(true);
			delButton.setEnabled(true);

		}
		
	}
	
	/**
	 * Reset Button Action Listener 
	 */
	public class ResetModifyListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// Reset disables itself first. Any doClick fired by the combo listener while the box
			// is refilled below therefore finds it disabled and does nothing, which stops
			// re-entry.
			checkModifyButton.setEnabled(false);
			resetButton.setEnabled(false);
			modifyButton.setEnabled(false);
			delButton.setEnabled(false);
			modifySupplierPostcode.setEditable(false);
			modifySupplierPostcode.setText("");
			modifySupplierName.setEditable(false);
			modifySupplierName.setText("");
			modifySupplierAddress.setEditable(false);
			modifySupplierAddress.setText("");
			modifySupplierTelephone.setEditable(false);
			modifySupplierTelephone.setText("");
			modifySupplierFax.setEditable(false);
			modifySupplierFax.setText("");
			modifySupplierRelationer.setEditable(false);
			modifySupplierRelationer.setText("");
			modifySupplierEmail.setEditable(false);
			modifySupplierEmail.setText("");
			// After the refill the placeholder at index 0 is selected, so the user must choose an
			// Id again before anything else is enabled.
			comboBox.removeAllItems();
			addItemToBox();
		}
		
	}
	
	/**
	 * 修改按钮监听器
	 */
	public class ModifyActionListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// All seven fields are required; an empty string in any one stops the update with a
			// warning.
			if(modifySupplierPostcode.getText().equals("")||modifySupplierName.getText().equals("")||modifySupplierAddress.getText().equals("")
					||modifySupplierTelephone.getText().equals("")||modifySupplierFax.getText().equals("")
					||modifySupplierRelationer.getText().equals("")||modifySupplierEmail.getText().equals("")){
				JOptionPane.showMessageDialog(ModifySupplierPanel.this, "请输入所有信息","结果",JOptionPane.WARNING_MESSAGE);
			}else{
				// The e-mail must be word, dot or hyphen characters, an @, a word-or-hyphen domain
				// part, a dot, then non-space characters. For example, a.b@shop-1.cn passes, while
				// a@b fails because no dot follows the domain part.
				if(!modifySupplierEmail.getText().matches("[\\w.-]+[@][\\w-]+\\.\\S+")){
					JOptionPane.showMessageDialog(ModifySupplierPanel.this, "请核实您的E-mail地址","结果",JOptionPane.WARNING_MESSAGE);
				}else{
					strSupId = String.valueOf(comboBox.getSelectedItem());
					supplierHandler = new SupplierDao();
					// The stored record is loaded first, so any of its values not shown on this
					// form are kept, and only the seven edited values are overwritten before the
					// update.
					SupplierData supplierData = supplierHandler
							.getSupplierbySupplierId(strSupId);
					supplierData.setPostCode(modifySupplierPostcode.getText());
					supplierData.setSupplierAddress(modifySupplierAddress.getText());
					supplierData.setSupplierName(modifySupplierName.getText());
					supplierData.setSupplierTelephone(modifySupplierTelephone.getText());
					supplierData.setSupplierFax(modifySupplierFax.getText());
					supplierData.setSupplierRelationer(modifySupplierRelationer.getText());
					supplierData.setSupplierEmail(modifySupplierEmail.getText());
					
					supplierHandler.updateSupplierById(supplierData);
					JOptionPane.showMessageDialog(ModifySupplierPanel.this, "修改供应商成功" ,"结果", JOptionPane.INFORMATION_MESSAGE);
					// The reset after a save clears the form and reloads the Id list.
					resetButton.doClick();
				}
			}			
		}
		
	}
	
	/**
	 * 删除按钮监听器
	 */
	public class RemoveActionListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			strSupId = String.valueOf(comboBox.getSelectedItem());
			// The selected Id must be the text of an int; the delete button is enabled only after
			// a check, so the placeholder never reaches parseInt.
			int intSupId = Integer.parseInt(strSupId);
			productHandler = new ProductDao();
			// Deletion is allowed only when this count of products referencing the supplier is 0.
			// Any positive count takes the warning branch and no delete call is made.
			int productCount = productHandler.numberofProductDataBySupId(intSupId);

			
			if (productCount == 0) {
				int choice = JOptionPane.showConfirmDialog(ModifySupplierPanel.this, "删除供应商 " + intSupId + " 吗?","删除",JOptionPane.YES_NO_OPTION);
				// Choosing No or closing the dialog leaves the record and the form as they are,
				// with the buttons still enabled.
				if (choice == JOptionPane.YES_OPTION) {
					supplierHandler = new SupplierDao();
					supplierHandler.deleteSupplierById(intSupId);
					JOptionPane.showMessageDialog(null, "删除供应商成功" ,"结果", JOptionPane.INFORMATION_MESSAGE);
					// The reset already refills the box. The lines below rebuild it once more,
					// with "请选择" as the index-0 placeholder instead of "Choose". ComboBoxListener
					// checks the index rather than the text, so either placeholder behaves the
					// same.
					resetButton.doClick();
					comboBox.removeAllItems();
					comboBox.addItem("请选择");
					// The refreshed Id list is taken after the delete, so the removed Id no longer
					// appears.
					listAllId = supplierHandler.getFindAllSupplierId();
					Iterator<Object> it = listAllId.iterator();
					while (it.hasNext()) {
						comboBox.addItem(it.next());
					}
				}
			} else {
				JOptionPane.showMessageDialog(null, "仓库中还存在该供应商的产品，不能删除","结果",JOptionPane.WARNING_MESSAGE);
				// When the delete is refused, the form is still reset, and the user must select
				// and check the Id again.
				resetButton.doClick();
			}
			
		}
		
	}
}
