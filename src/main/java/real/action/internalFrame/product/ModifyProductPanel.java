/*
 * Builds a form for picking a product id, loading that product's record, and then editing its
 * name, price, type and supplier or deleting it. The id combo box is filled from ProductDao.
 * Choosing an entry clears the form and enables only the check button, whose listener loads the
 * record and the supplier names and then unlocks editing and the reset, modify and delete buttons.
 * Modify and delete both finish by clicking reset, which reloads the ids and locks every control
 * again. The order select, check, then modify or delete is kept only by which buttons are enabled.
 */
package real.action.internalFrame.product;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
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
import real.action.data.SupplierData;

/**
 * 修改商品信息的面板类
 */
public class ModifyProductPanel extends JPanel {

	
	private static final long serialVersionUID = 1L;
	private JTextField labelProNameView;
	private JTextField labelProPriceView;
	private JTextField labelProTypeView;
	private JTextField labelProQuentityView;
	private JComboBox comboProdBox;
	private JComboBox box;
	/**
	 * Holds supplier names mapped to Integer values and is filled by the check action; only its
	 * keys are read here, to fill the supplier combo box.
	 */
	private Map<String,Integer> mapSuppliers = null;
	private JButton modifycheckButton;
	private JButton resetButton;
	private JButton modifyButton;
	private JButton removeButton;
	/**
	 * Each action assigns a fresh ProductDao here before using it, so the panel keeps no DAO state
	 * from one click to the next.
	 */
	private ProductDao productHandler;
	public ModifyProductPanel(){	
		super();
		this.setLayout(new GridBagLayout());
		this.setBounds(10, 10, 600, 350);
		this.setupComponent(new JLabel(" 商品id :"), 0, 0, 1, 1, true);
		comboProdBox = new JComboBox<>();
		this.setupComponent(comboProdBox, 1,0, 3, 1,true);
		this.addItemToBox();
		// The listener is attached after the first fill, so loading the ids at construction never
		// runs the clearing logic.
		ComboBoxListener comboBoxListener = new ComboBoxListener();
		comboProdBox.addActionListener(comboBoxListener);
		
		this.setupComponent(new JLabel(" 名称:"), 0, 1, 1, 1, false);
		labelProNameView  = new JTextField();
		labelProNameView.setEditable(false);
		this.setupComponent(labelProNameView, 1, 1, 3, 10, true);
		
		this.setupComponent(new JLabel(" 价格:"), 0, 2, 1, 1, false);
		labelProPriceView  = new JTextField();
		labelProPriceView.setEditable(false);
		this.setupComponent(labelProPriceView, 1, 2, 3, 350, true);
		
		this.setupComponent(new JLabel(" 种类:"), 0, 3, 1, 1, false);
		labelProTypeView  = new JTextField();
		labelProTypeView.setEditable(false);
		this.setupComponent(labelProTypeView, 1, 3, 3, 350, true);
		
		this.setupComponent(new JLabel(" 数量:"), 0, 4, 1, 1, false);
		labelProQuentityView  = new JTextField();
		labelProQuentityView.setEditable(false);
		this.setupComponent(labelProQuentityView, 1, 4, 3, 1, true);
		
		this.setupComponent(new JLabel(" 供应商:"), 0, 5, 1, 1, false);
		box = new JComboBox<>();
		box.setEditable(false);
		box.setEnabled(false);
		this.setupComponent(box, 1, 5, 3, 1,true);
		
		

		modifycheckButton = new JButton(" 核实 ");
		// The action buttons start disabled. ComboBoxListener enables check only when a real id is
		// selected, and check enables the rest.
		modifycheckButton.setEnabled(false);
		this.setupComponent(modifycheckButton, 1, 6, 1, 1, false);
		checkModifyActionListener checkModifyActionListener = new checkModifyActionListener();
		modifycheckButton.addActionListener(checkModifyActionListener);
		
		resetButton  = new JButton(" 重置 ");
		this.setupComponent(resetButton, 2, 6, 1, 1, false);
		resetButton.setEnabled(false);
		ResetmodifyActionListener resetmodifyActionListener = new ResetmodifyActionListener();
		resetButton.addActionListener(resetmodifyActionListener);
		
		modifyButton  = new JButton(" 修改 ");
		this.setupComponent(modifyButton, 1, 7, 1, 1, false);
		modifyButton.setEnabled(false);
		ModifyActionListener modifyActionListener = new ModifyActionListener();
		modifyButton.addActionListener(modifyActionListener);
		
		removeButton   = new JButton(" 删除 ");
		this.setupComponent(removeButton, 2, 7, 1, 1, false);
		removeButton.setEnabled(false);
		RemoveActionlistener removeActionlistener = new RemoveActionlistener();
		removeButton.addActionListener(removeActionlistener);
		
		this.setVisible(true);		
	}
	//获取主键值添加到组合框中
	public void addItemToBox(){
		this.comboProdBox.removeAllItems();
		// The prompt is always entry 0, so the listeners treat index 0 as "nothing selected" and
		// the real ids start at index 1.
		comboProdBox.addItem("请选择");
		productHandler = new ProductDao();
		List<Object> listAllProd = productHandler.getFindAllProductId();
		Iterator<Object> it = listAllProd.iterator();
		while(it.hasNext()){
			comboProdBox.addItem(it.next());
		}
		
	}
	
	public class ModifyActionListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			SupplierDao supplierHandler = new SupplierDao();
			// The supplier table is checked first, because the save step looks up a supplier by
			// name and needs one to exist.
			boolean flagExist = supplierHandler.isExistSupplierData();
			if(!flagExist){
				JOptionPane.showMessageDialog(null, "没有相应的供应商", "结果", JOptionPane.WARNING_MESSAGE);
				return;
			}
			if(labelProNameView.getText().equals("")||labelProPriceView.getText().equals("")
					||labelProTypeView.getText().equals("")||labelProQuentityView.getText().equals("")){
				JOptionPane.showMessageDialog(ModifyProductPanel.this, "请输入所有信息", "结果", JOptionPane.WARNING_MESSAGE);
				return;
			}
			// The lookahead demands at least one digit, followed by digits, an optional dot, and
			// more digits. For example, "12.5" and ".5" pass, while "." and "1.2.3" fail and clear
			// the field.
			if(!labelProPriceView.getText().trim().matches("(?=.*\\d)\\d*[.]?\\d*")){
				JOptionPane.showMessageDialog(null, "请输入正确的价格", "结果", JOptionPane.WARNING_MESSAGE);
				labelProPriceView.setText("");
				return ;
			}
			// The first pattern allows a leading minus and the second does not. For "-3", the
			// first check passes and the second rejects it, so a negative quantity never reaches
			// the save.
			if(!labelProQuentityView.getText().trim().matches("[-]?\\d*[.]?\\d*")){
				JOptionPane.showMessageDialog(null, "请输入正确的数量", "结果", JOptionPane.WARNING_MESSAGE);
				labelProQuentityView.setText("");
				return ;
			}
			if(!labelProQuentityView.getText().trim().matches("\\d*[.]?\\d*")){
				JOptionPane.showMessageDialog(null, "请输入正确的数量", "结果", JOptionPane.WARNING_MESSAGE);
				labelProQuentityView.setText("");
				return ;
			}
			// Parsing is safe in the normal flow because modify is enabled only after check has
			// run with a real id selected, and any later selection change disables it again.
			String strProId = String.valueOf(comboProdBox.getSelectedItem());
			productHandler = new ProductDao();
			ProductData productData = productHandler.getProductByNumber(Integer.parseInt(strProId));
			// The loaded record is changed in place. Quantity is never set from the field, so the
			// stored quantity is written back as it was loaded.
			productData.setPodName(labelProNameView.getText());
			productData.setPrice(Float.parseFloat(labelProPriceView.getText()));
			productData.setType(labelProTypeView.getText());
			// The supplier's id is found from the name selected in the box and becomes the
			// product's supplier id.
			SupplierData supplier = supplierHandler.getSupplierbySupplierName(String.valueOf(box.getSelectedItem()));
			productData.setSupId(supplier.getSupplierId());
			productHandler.updateProductById(productData);
			JOptionPane.showMessageDialog(ModifyProductPanel.this, "修改供应商成功", "结果", JOptionPane.INFORMATION_MESSAGE);
			// Clicking reset reloads the id list and locks the form for the next edit.
			resetButton.doClick();
			
			
		}
		
	}
	
	public class ComboBoxListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// Index 0 clears and locks everything, including the check button. Any other index
			// clears the same fields but enables check.
			if (comboProdBox.getSelectedIndex() == 0) {
				modifycheckButton.setEnabled(false);
				labelProNameView.setText("");
				labelProPriceView.setText("");
				labelProTypeView.setText("");
				labelProQuentityView.setText("");
				box.removeAllItems();
				box.setEnabled(false);
				resetButton.setEnabled(false);
				removeButton.setEnabled(false);
				modifyButton.setEnabled(false);
				labelProNameView.setEditable(false);
				labelProPriceView.setEditable(false);
				labelProTypeView.setEditable(false);
				labelProQuentityView.setEditable(false);
				return;
			} else {
				// The supplier box is emptied here so that check can refill it without duplicating
				// names from an earlier product.
				box.removeAllItems();
				box.setEnabled(false);
				modifycheckButton.setEnabled(true);
				labelProNameView.setText("");
				labelProPriceView.setText("");
				labelProTypeView.setText("");
				labelProQuentityView.setText("");
				labelProNameView.setEditable(false);
				labelProPriceView.setEditable(false);
				labelProTypeView.setEditable(false);
				labelProQuentityView.setEditable(false);
				resetButton.setEnabled(false);
				removeButton.setEnabled(false);
				modifyButton.setEnabled(false);
			}
			
		}
		
	}
	/**
	 * 重置文本区域的文字内容
	 */
	public class ResetmodifyActionListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// addItemToBox also clears the list, then restores the prompt followed by the current
			// ids, so an id deleted a moment ago disappears.
			comboProdBox.removeAllItems();
			addItemToBox();
			labelProNameView.setText("");
			labelProPriceView.setText("");
			labelProTypeView.setText("");
			labelProQuentityView.setText("");
			labelProNameView.setEditable(false);
			labelProPriceView.setEditable(false);
			labelProTypeView.setEditable(false);
			labelProQuentityView.setEditable(false);
			modifycheckButton.setEnabled(false);
			resetButton.setEnabled(false);
			removeButton.setEnabled(false);
			modifyButton.setEnabled(false);
			box.removeAllItems();
			box.setEnabled(false);
			
		}
		
	}
	/**
	 * 显示选中商品的具体信息
	 */
	public class checkModifyActionListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			productHandler = new ProductDao();
			String strProdId = String.valueOf(comboProdBox.getSelectedItem());
		    // The selection is a real id here because check is enabled only when index 0 is not
		    // selected.
		    int intProId = Integer.parseInt(strProdId);
		    ProductData productData = productHandler.getProductByNumber(intProId);
		    labelProNameView.setText(productData.getPodName());
			labelProPriceView.setText(String.valueOf(productData.getPrice()));
			labelProTypeView.setText(productData.getType());
			labelProQuentityView.setText(String.valueOf(productData.getQuantity()));
			// Every supplier name is offered, and the one that matches the product's supplier id
			// is then selected.
			mapSuppliers = productHandler.getSuppliers();
			Set<String> setKey = mapSuppliers.keySet();
			Iterator<String> it = setKey.iterator();
			while(it.hasNext()){
				String name = it.next();
				box.addItem(name);
			}
			SupplierDao supplierHandler = new SupplierDao();
			String strSupname = supplierHandler.getSupplierbySupplierId(String.valueOf(productData.getSupId())).getSupplierName();
			box.setSelectedItem(strSupname);
		    resetButton.setEnabled(true);
		    modifyButton.setEnabled(true);
		    removeButton.setEnabled(true);
		    // Check disables itself after loading, which stops a second click from adding the
		    // supplier names again.
		    modifycheckButton.setEnabled(false);
		    labelProNameView.setEditable(true);
		    labelProPriceView.setEditable(true);
		    labelProTypeView.setEditable(true);
		    // Quantity stays read-only, so the user can view stock but not change it from this
		    // panel.
		    labelProQuentityView.setEditable(false);
		    box.setEnabled(true);
			
		}
		
	}
	
	/**
	 * 根据Id删除数据
	 */
	public class RemoveActionlistener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			productHandler = new ProductDao();
			String strProOkId = String.valueOf(comboProdBox.getSelectedItem());
			int intProOkId = Integer.parseInt(strProOkId);
			// A product with any stock above zero is refused. Only a quantity of 0 or less lets
			// the delete go ahead, and both paths reset the form.
			float floatProQuentity = productHandler.getProductByNumber(intProOkId).getQuantity();
			if(floatProQuentity > 0.0f){
				JOptionPane.showMessageDialog(null, "仓库中还有该商品的库存，不能删除", "结果", JOptionPane.INFORMATION_MESSAGE);
				resetButton.doClick();
			}else{
				productHandler.deleteProductById(intProOkId);
				JOptionPane.showMessageDialog(null, "删除成功", "结果", JOptionPane.INFORMATION_MESSAGE);
				resetButton.doClick();
			}


		}

	}

	/**
	 * Wraps GridBagConstraints setup for one cell. Each component is placed at the given column
	 * and row with insets of 5, 1, 3 and 1 pixels for top, left, bottom and right.
	 */
	private void setupComponent(JComponent component, int gridx , int gridy, int gridwidth, int ipadx ,boolean fill){
		GridBagConstraints gridBagConstrains = new GridBagConstraints();
		gridBagConstrains.gridx =gridx;
		gridBagConstrains.gridy = gridy;
		gridBagConstrains.insets = new Insets(5,1,3,1);
	
		// Widths of 1 or less keep the default span of one column; for example, the value 3 makes
		// a field span columns 1 to 3.
		if(gridwidth >1){
			gridBagConstrains.gridwidth = gridwidth;
		}
		// ipadx adds internal width. The price and type fields pass 350, so they come out wider
		// than the name field, which passes 10.
		if(ipadx >0){
			gridBagConstrains.ipadx = ipadx;
		}
		if(fill){
			gridBagConstrains.fill = GridBagConstraints.HORIZONTAL;
		}
	
		this.add(component, gridBagConstrains);
	}
}
