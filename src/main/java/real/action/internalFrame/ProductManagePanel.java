/*
 * Opens as a closable, iconifiable internal frame with two tabs, AddProductPanel for new products
 * and ModifyProductPanel for editing and deleting them. The constructor packs the frame to the
 * tabs' preferred size and shows it, so it is already visible once built.
 */
package real.action.internalFrame;

import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;

import real.action.internalFrame.product.AddProductPanel;
import real.action.internalFrame.product.ModifyProductPanel;

public class ProductManagePanel extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	public ProductManagePanel() {
		this.setIconifiable(true);		
		this.setClosable(true);			
		this.setTitle("商品信息管理");	
		JTabbedPane tabPane = new JTabbedPane();
		AddProductPanel addProductPanel = new AddProductPanel();
		ModifyProductPanel modifyProductPanel = 
			new ModifyProductPanel();
		tabPane.addTab("添加商品"
			, null, addProductPanel, "添加商品");
		tabPane.addTab("修改与删除商品"
			, null, modifyProductPanel, "修改与删除商品");
		this.getContentPane().add(tabPane);	
		this.pack();		  
		this.setVisible(true);	   	
	}

}
