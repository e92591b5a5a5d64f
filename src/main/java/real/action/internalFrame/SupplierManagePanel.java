/*
 * Opens as a closable, iconifiable internal frame with two tabs, AddSupplierPanel for new
 * suppliers and ModifySupplierPanel for editing and deleting them. The constructor packs the frame
 * to the tabs' preferred size and shows it, so it is already visible once built.
 */
package real.action.internalFrame;

import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;

import real.action.internalFrame.supplier.AddSupplierPanel;
import real.action.internalFrame.supplier.ModifySupplierPanel;

public class SupplierManagePanel extends JInternalFrame {

	private static final long serialVersionUID = 1L;
	public SupplierManagePanel() {
		this.setIconifiable(true);		
		this.setClosable(true);	 		
		this.setTitle("供应商管理");		
		JTabbedPane tabPane = new JTabbedPane();
		AddSupplierPanel addSupplierPanel = new AddSupplierPanel();
		ModifySupplierPanel modifySupplierPanel = 
			new ModifySupplierPanel();
		tabPane.addTab("添加供应商"
			, null, addSupplierPanel, "添加供应商");
		tabPane.addTab("修改与删除供应商"
			, null, modifySupplierPanel, "修改与删除供应商");
		this.getContentPane().add(tabPane);			  
		this.pack();					 
		this.setVisible(true);			
	}

}
