/*
 * Checks the product and supplier list windows against rows put straight into the database: the
 * full list on opening, name search by substring, and for products an export to a file and an
 * import back. Table rows are compared as strings with each cell followed by '|'.
 */
package real.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

import real.action.internalFrame.ListPanel;
import real.action.internalFrame.ProductListPanel;
import real.action.internalFrame.SupplierListPanel;

public class ListTest extends GuiTest {

	@Before
	public void stock() throws Exception {
		supplier(1001, "Acme");
		supplier(1002, "Bolt Tools");
		product(1, "苹果", 10, 1001);
		product(2, "青苹果", 5, 1001);
		product(3, "hammer", 0, 1002);
	}

	/**
	 * Float cells print as 10.0, so a row reads like 1|苹果|2.5|fruit|10.0|Acme|.
	 */
	private static List<String> rows(ListPanel panel) {
		TableModel model = find(panel.getContentPane(), JTable.class, null).getModel();
		List<String> rows = new ArrayList<String>();
		for (int row = 0; row < model.getRowCount(); row++) {
			StringBuilder line = new StringBuilder();
			for (int column = 0; column < model.getColumnCount(); column++) {
				line.append(model.getValueAt(row, column)).append('|');
			}
			rows.add(line.toString());
		}
		return rows;
	}

	private List<String> search(ListPanel panel, String name) throws Exception {
		type(panel, "fieldName", name);
		click(find(panel, JButton.class, "查询"));
		return rows(panel);
	}

	@Test
	public void listAndSearchProducts() throws Exception {
		ProductListPanel panel = new ProductListPanel();
		assertEquals(List.of("1|苹果|2.5|fruit|10.0|Acme|", "2|青苹果|2.5|fruit|5.0|Acme|", "3|hammer|2.5|fruit|0.0|Bolt Tools|"),
				rows(panel));
		assertEquals(List.of("1|苹果|2.5|fruit|10.0|Acme|", "2|青苹果|2.5|fruit|5.0|Acme|"), search(panel, "苹果"));
		// The quotes are matched literally, so nothing comes back.
		assertEquals(List.of(), search(panel, "' or '1'='1"));
	}

	@Test
	public void listAndSearchSuppliers() throws Exception {
		SupplierListPanel panel = new SupplierListPanel();
		assertEquals(2, rows(panel).size());
		assertEquals(List.of("1002|Bolt Tools|addr|100080|123|456|Li|li@shop.com|"), search(panel, "bolt"));
		assertEquals(List.of(), search(panel, "Zed"));
	}

	@Test
	public void exportThenImportShowsTheSameProducts() throws Exception {
		sql("update products set prod_name = concat('item', prod_id)");
		// an empty last field
		sql("update suppliers set sup_name = '' where sup_id = 1002");
		ProductListPanel panel = new ProductListPanel();
		List<String> all = rows(panel);
		chosenFile = File.createTempFile("products", ".txt");
		// The chooser is answered with chosenFile, and the message shown starts with 创建文件.
		assertTrue(click(find(panel, JButton.class, "导出")).startsWith("创建文件"));
		assertEquals(4, Files.readAllLines(chosenFile.toPath()).size());

		// Narrow the table to one row first, so the import visibly brings back all three.
		search(panel, "item3");
		click(find(panel, JButton.class, "导入"));
		assertEquals(all, rows(panel));

		File exported = chosenFile;
		// With no file set the chooser is cancelled: import shows no message and the table keeps
		// its one row.
		chosenFile = null;
		search(panel, "item3");
		assertEquals(null, click(find(panel, JButton.class, "导入")));
		assertEquals(1, rows(panel).size());
		sql("delete from products");
		panel = new ProductListPanel();
		// The chooser is cancelled again, so the export leaves the earlier file with its four
		// lines.
		click(find(panel, JButton.class, "导出"));
		assertEquals(4, Files.readAllLines(exported.toPath()).size());
		exported.delete();
	}
}
