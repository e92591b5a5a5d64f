/*
 * Covers the product screens against rows put into the database: adding to a supplier and its
 * refusals, modifying a product while its quantity stays, deleting only at zero stock, and stock
 * in and out through the import and outport panels, which add to or take from the stored quantity.
 * Each helper opens a fresh panel.
 */
package real.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

import real.action.internalFrame.ImportProductPanel;
import real.action.internalFrame.OutportProductPanel;
import real.action.internalFrame.ProductManagePanel;
import real.action.internalFrame.product.AddProductPanel;
import real.action.internalFrame.product.ModifyProductPanel;

public class ProductTest extends GuiTest {

	private AddProductPanel addPanel() {
		return find(new ProductManagePanel(), AddProductPanel.class, null);
	}

	/**
	 * Type and quantity are fixed at fruit and 12; only id, name and price vary between cases.
	 */
	private String add(AddProductPanel panel, String id, String name, String price) throws Exception {
		type(panel, "fieldProductId", id);
		type(panel, "fieldProductName", name);
		type(panel, "fieldPrice", price);
		type(panel, "fieldType", "fruit");
		type(panel, "fieldQuantity", "12");
		return click(find(panel, JButton.class, "添加"));
	}

	/**
	 * Picks the product id in the modify panel's box and clicks its check button, which loads the
	 * product's fields.
	 */
	private ModifyProductPanel checked(int prodId) throws Exception {
		return checked(find(new ProductManagePanel(), ModifyProductPanel.class, null), "comboProdBox", prodId,
				"modifycheckButton");
	}

	@Test
	public void addProductToASupplier() throws Exception {
		AddProductPanel panel = addPanel();
		supplier(1001, "Acme");
		// the supplier came after the panel opened: the box is filled first
		assertEquals("请选择供应商", add(panel, " 7 ", "apple", "3"));
		// The second click, with the box now filled, stores id 7, so spaces around the id are
		// trimmed.
		assertEquals("添加商品成功", add(panel, " 7 ", "apple", "3"));
		assertEquals("apple", query("select prod_name from products where prod_id = 7 and sup_id = 1001"));
		assertEquals(12f, query("select quantity from products where prod_id = 7"));
	}

	@Test
	public void addProductRefusals() throws Exception {
		// With no supplier in the database the add is refused.
		assertEquals("没有相应的供应商", add(addPanel(), "7", "apple", "3"));
		supplier(1001, "Acme");
		product(7, "pear", 1, 1001);
		assertEquals("请填写所有信息", add(addPanel(), "8", " ", "3"));
		// The message names the taken id.
		assertEquals("No. 7 商品id已经存在", add(addPanel(), "7", "apple", "3"));
		assertEquals("请输入正确的价格", add(addPanel(), "8", "apple", "."));
		// None of the refusals changed or added a row.
		assertEquals("pear", query("select prod_name from products where prod_id = 7"));
		assertEquals(1L, query("select count(*) from products"));
	}

	@Test
	public void modifyProductKeepsItsQuantity() throws Exception {
		supplier(1001, "Acme");
		supplier(1002, "Bolt");
		product(7, "pear", 9, 1001);
		ModifyProductPanel panel = checked(7);
		// Checking fills the editable name field with the stored name.
		assertEquals("pear", ((javax.swing.JTextField) field(panel, "labelProNameView")).getText());
		type(panel, "labelProNameView", "plum");
		type(panel, "labelProPriceView", "4.5");
		type(panel, "labelProTypeView", "stone fruit");
		((JComboBox<?>) field(panel, "box")).setSelectedItem("Bolt");
		// The success message is 修改供应商成功 even though name, price and type changed as well.
		assertEquals("修改供应商成功", click(panel, "modifyButton"));
		// Quantity stays 9 while name, price, type and supplier all change.
		assertEquals("plum", query("select prod_name from products where prod_id = 7 and price = 4.5"
				+ " and type = 'stone fruit' and sup_id = 1002 and quantity = 9"));
	}

	@Test
	public void deleteProductOnlyWithoutStock() throws Exception {
		supplier(1001, "Acme");
		product(7, "pear", 2, 1001);
		// Deletion is refused while stock is 2 and allowed once it is 0; each attempt checks a
		// fresh panel.
		assertEquals("仓库中还有该商品的库存，不能删除", click(checked(7), "removeButton"));
		sql("update products set quantity = 0");
		assertEquals("删除成功", click(checked(7), "removeButton"));
		assertNull(query("select prod_id from products"));
	}

	@Test
	public void stockInAddsTheAmount() throws Exception {
		supplier(1001, "Acme");
		product(7, "pear", 9, 1001);
		ImportProductPanel panel = new ImportProductPanel();
		// no product chosen yet
		type(panel, "fieldImportProQuentity", "3");
		// Before a product is checked, the click opens no dialog, with a quantity typed or with
		// none.
		assertNull(click(panel, "btnImportOk"));
		type(panel, "fieldImportProQuentity", "");
		assertNull(click(panel, "btnImportOk"));
		checked(panel, "comboBox", 7, "btnImportCheck");
		// The label shows the float stock, 9.0.
		assertEquals("9.0", ((JLabel) field(panel, "labelProQuantityField")).getText());
		type(panel, "fieldImportProQuentity", "0");
		assertEquals("进货量必须大于0", click(panel, "btnImportOk"));
		type(panel, "fieldImportProQuentity", "3");
		// 9 in stock plus 3 gives 12, shown in the label and stored.
		assertEquals("修改成功", click(panel, "btnImportOk"));
		assertEquals("12.0", ((JLabel) field(panel, "labelProQuantityField")).getText());
		assertEquals(12f, query("select quantity from products"));
	}

	@Test
	public void sellTakesTheAmountOff() throws Exception {
		supplier(1001, "Acme");
		product(7, "pear", 9, 1001);
		OutportProductPanel panel = new OutportProductPanel();
		type(panel, "fieldOutportProQuentity", "4");
		// No product is chosen yet, so no dialog opens.
		assertNull(click(panel, "btnOutportOk"));
		((JComboBox<?>) field(panel, "comboBox")).setSelectedItem(7);
		// Selecting the id alone is enough here, with no check click; 10 is more than the stock of
		// 9.
		type(panel, "fieldOutportProQuentity", "10");
		assertTrue(click(panel, "btnOutportOk").contains("库存量不够"));
		type(panel, "fieldOutportProQuentity", "4");
		assertEquals("修改成功", click(panel, "btnOutportOk"));
		// 9 minus 4 leaves 5.
		assertEquals(5f, query("select quantity from products"));
		sql("update products set quantity = 0");
		type(panel, "fieldOutportProQuentity", "1");
		// At zero stock the sale is refused and the quantity stays 0.
		assertTrue(click(panel, "btnOutportOk").contains("现库存为0"));
		assertEquals(0f, query("select quantity from products"));
	}
}
