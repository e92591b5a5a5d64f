/*
 * Adds export and import buttons to the shared search bar; export writes whatever list the table
 * currently shows, search results included, and import shows the list read from the file in its
 * place.
 */
package real.action.internalFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;

import real.action.dao.ProductDao;
import real.action.io.ProductIO;

/**
 * 商品列表：打开时列出所有商品，可按名称查询，可把列表导出到文件或从文件导入
 */
public class ProductListPanel extends ListPanel {
	private static final long serialVersionUID = 1L;
	private ProductDao productHandler = new ProductDao();

	public ProductListPanel() {
		super("商品列表", new String[] { "商品id", "商品名称", "商品价格", "商品种类", "商品库存", "商品供应商" });
		JButton btnExport = new JButton("导出");
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new ProductIO().export(listShown);
			}
		});
		JButton btnImport = new JButton("导入");
		btnImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//取消时返回 null，表格保持不变
				List listInput = new ProductIO().inport();
				if (listInput != null) {
					showList(listInput);
				}
			}
		});
		searchPanel.add(btnExport);
		searchPanel.add(btnImport);
		showList(productHandler.getFindProducts());
	}

	/**
	 * The pattern is bound as a parameter, so quotes in the search text match literally; the
	 * test's ' or '1'='1 finds no rows.
	 */
	protected List<Object> find(String pattern) {
		return productHandler.getFoundProducts(
				"select prod_id,prod_name,price,type,quantity,sup_id from products where prod_name like ?", pattern);
	}
}
