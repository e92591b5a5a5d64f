/*
 * Exercises the supplier screens end to end. Each test fills fields on a panel found inside a new
 * SupplierManagePanel, clicks a button and compares the message that the click returns. It then
 * checks the suppliers table with SQL. Setup rows come from the inherited supplier, product and
 * sql helpers, and the add and checked helpers are shared across tests.
 */
package real.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JTextField;

import org.junit.Test;

import real.action.internalFrame.SupplierManagePanel;
import real.action.internalFrame.supplier.AddSupplierPanel;
import real.action.internalFrame.supplier.ModifySupplierPanel;

public class SupplierTest extends GuiTest {

	/**
	 * Fills every add-panel field, using fixed values for all but id and email, then presses the
	 * button labelled " 添加 " (spaces included) and returns the resulting message.
	 */
	private String add(String id, String email) throws Exception {
		AddSupplierPanel panel = find(new SupplierManagePanel(), AddSupplierPanel.class, null);
		type(panel, "addSupplierId", id);
		type(panel, "addSupplierPostcode", "100080");
		type(panel, "addSupplierName", "Acme");
		type(panel, "addSupplierAddress", "No.1 Road");
		type(panel, "addSupplierTelephone", "12345678");
		type(panel, "addSupplierFax", "87654321");
		type(panel, "addSupplierRelationer", "Zhang");
		type(panel, "addSupplierEmail", email);
		return click(find(panel, javax.swing.JButton.class, " 添加 "));
	}

	/**
	 * Picks supId in the modify panel's comboBox and presses checkModifyButton, so the panel's
	 * fields hold that supplier before it is edited or deleted.
	 */
	private ModifySupplierPanel checked(int supId) throws Exception {
		return checked(find(new SupplierManagePanel(), ModifySupplierPanel.class, null), "comboBox", supId,
				"checkModifyButton");
	}

	@Test
	public void addSupplier() throws Exception {
		assertEquals("供应商成功添加，请继续添加", add("1001", "zhang.san@acme-foods.com"));
		assertEquals("Acme", query("select sup_name from suppliers where sup_id = 1001 and postcode = '100080'"
				+ " and sup_address = 'No.1 Road' and sup_telephone = '12345678' and sup_fax = '87654321'"
				+ " and sup_relationer = 'Zhang' and sup_email = 'zhang.san@acme-foods.com'"));
	}

	@Test
	public void addSupplierRefusals() throws Exception {
		// The email has no @, so this add is refused while no supplier 1001 exists yet.
		assertEquals("请核实您的E-mail地址", add("1001", "zhang.acme.com"));
		supplier(1001, "Bolt");
		assertEquals("No. 1001 供应商已经存在，请重新输入", add("1001", "zhang@acme.com"));
		// Neither refused add replaced the seeded Bolt row.
		assertEquals("Bolt", query("select sup_name from suppliers"));
	}

	@Test
	public void modifySupplier() throws Exception {
		supplier(1001, "Acme");
		ModifySupplierPanel panel = checked(1001);
		assertEquals("Acme", ((JTextField) field(panel, "modifySupplierName")).getText());
		type(panel, "modifySupplierName", "Acme Foods");
		type(panel, "modifySupplierEmail", "sales.team@acme-foods.com");
		assertEquals("修改供应商成功", click(panel, "modifyButton"));
		assertEquals("Acme Foods", query("select sup_name from suppliers where sup_email = 'sales.team@acme-foods.com'"));
	}

	@Test
	public void deleteSupplierOnlyWithoutProducts() throws Exception {
		supplier(1001, "Acme");
		product(7, "pear", 0, 1001);
		// Product 7 still points at supplier 1001, so deletion is refused; once products is
		// emptied, the second attempt succeeds.
		assertEquals("仓库中还存在该供应商的产品，不能删除", click(checked(1001), "delButton"));
		sql("delete from products");
		// The expected text joins the confirmation prompt and the success notice with a newline.
		assertEquals("删除供应商 1001 吗?\n删除供应商成功", click(checked(1001), "delButton"));
		assertNull(query("select sup_id from suppliers"));
	}
}
