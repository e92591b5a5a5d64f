/*
 * Supplies ListPanel with eight supplier columns and a find that queries suppliers by name; the
 * header titles and the select list must stay in the same order.
 */
package real.action.internalFrame;

import java.util.List;

import real.action.dao.SupplierDao;

/**
 * 供应商列表：打开时列出所有供应商，可按名称查询
 */
public class SupplierListPanel extends ListPanel {
	private static final long serialVersionUID = 1L;
	private SupplierDao supplierHandler = new SupplierDao();

	public SupplierListPanel() {
		super("供应商列表", new String[] { "供应商id", "名称", "地址", "邮编", "电话", "传真", "联系人", "E-Mail" });
		showList(supplierHandler.getFindSupplier());
	}

	/**
	 * Case follows the database's comparison: the test finds Bolt Tools by typing bolt.
	 */
	protected List<Object> find(String pattern) {
		return supplierHandler.getFoundSuppliers("select sup_id,sup_name,sup_address,postcode,sup_telephone,"
				+ "sup_fax,sup_relationer,sup_email from suppliers where sup_name like ?", pattern);
	}
}
