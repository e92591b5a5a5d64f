/*
 * Reads and writes the products table over JDBC. Each method takes a connection from
 * ConnectionFactory, runs one statement, prints the stack trace on any exception and falls back to
 * a default result: false, 0, null, an empty map, or a list holding the rows read so far. Lookups
 * return either a ProductData or a flat List<Object> of six values per product. In the flat form
 * the supplier id is swapped for the supplier name, taken from SupplierDao.getAllSupplier before
 * the product query runs. The connection, statement and result set live in fields that each call
 * overwrites.
 */
package real.action.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import real.action.data.ProductData;
import real.action.sql.ConnectionFactory;

public class ProductDao {
	/**
	 * Reassigned by every method, so an instance only ever refers to the objects of its most
	 * recent query.
	 */
	private Connection conn;
	private Statement statement;
	private PreparedStatement preparedStatement;
	private ResultSet resultSet;


	//判断是否存在某商品
	public boolean isExistProductById(int number) {
		// Reads every product id and compares them in Java instead of filtering in SQL.
		String sql = "select prod_id from products";
		boolean flag = false;
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			// The loop stops at the first match. A query failure returns false, the same answer as
			// a missing product.
			while(resultSet.next()){
				ProductData data = new ProductData();
				data.setProdId(resultSet.getInt(1));
				if(data.getProdId() == number){
					flag = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/*
	 * 通过供货商编号查询商品数目，存在异常将会返回0
	 */
	public int numberofProductDataBySupId(int number) {
		int row = 0;
		// COUNT always yields one row, so a supplier with no products gives 0. For example, sup_id
		// 1001 with three products gives 3.
		String sql = "select count(prod_id) as count from products where sup_id= ?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setInt(1, number);
			resultSet = preparedStatement.executeQuery();
			if (resultSet.next()) {
				row = resultSet.getInt("count");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}


	/* 
	 * 增加商品
	 */
	public boolean addProduct(ProductData p) {
		// Values are bound by position, so they must follow the table's column order: id, name,
		// price, type, quantity, supplier id. That is the same order the select statements below
		// read.
		String sql = "insert into products values(?,?,?,?,?,?)";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setInt(1, p.getProdId());
			preparedStatement.setString(2, p.getPodName());
			preparedStatement.setFloat(3, p.getPrice());
			preparedStatement.setString(4, p.getType());
			preparedStatement.setFloat(5, p.getQuantity());
			preparedStatement.setInt(6, p.getSupId());
			int flag = preparedStatement.executeUpdate();
			// executeUpdate returns the number of inserted rows, so 1 means success.
			if (flag <= 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an exception was caught above.
		return false;
	}
	
	/* 
	 * 对商品表进行增删查改
	 * 依据商品编号删除商品信息
	 */
	public boolean deleteProductById(int number){
		boolean flag = false;
		String sql = "delete from products where prod_id=?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setInt(1, number);
			// An id that matches no product deletes 0 rows and returns false, just as a failure
			// does.
			int rows = preparedStatement.executeUpdate();
			if (rows > 0) {
				flag = true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/*
	 * 对商品表进行增删查改 依据供货商编号删除商品
	 */
	public boolean deleteProductBySupId(int number) {
		boolean flag = false;
		// Removes every product of the supplier. A supplier with no products deletes 0 rows and so
		// returns false.
		String sql = "delete from products where sup_id=?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setInt(1, number);
			int rows = preparedStatement.executeUpdate();
			if (rows > 0) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/* 
	 * 依据供货商编号进行查找
	 */
	public ProductData getProductBySupId(int number) {
		ProductData productData = null;
		String sql = " select prod_id,prod_name,price,type,quantity,sup_id from products where sup_id = ? ";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setInt(1, number);
			resultSet = preparedStatement.executeQuery();
			// Only the first row is read. If the supplier has several products, which one comes
			// back depends on the order the database returns them in. The result is null when none
			// match or the query fails.
			if (resultSet.next()) {
				productData = new ProductData();
				productData.setProdId(resultSet.getInt(1));
				productData.setPodName(resultSet.getString(2));
				productData.setPrice(resultSet.getFloat(3));
				productData.setType(resultSet.getString(4));
				productData.setQuantity(resultSet.getFloat(5));
				productData.setSupId(resultSet.getInt(6));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return productData;
	}

	/* 
	 * 依据商品编号对商品进行查找
	 */
	public ProductData getProductByNumber(int number) {
		ProductData productData = null;
		String sql = " select prod_id,prod_name,price,type,quantity,sup_id from products where prod_id = ? ";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setInt(1, number);
			resultSet = preparedStatement.executeQuery();
			// Null when no product has this id or the query fails, so callers must check before
			// use.
			if (resultSet.next()) {
				productData = new ProductData();
				productData.setProdId(resultSet.getInt(1));
				productData.setPodName(resultSet.getString(2));
				productData.setPrice(resultSet.getFloat(3));
				productData.setType(resultSet.getString(4));
				productData.setQuantity(resultSet.getFloat(5));
				productData.setSupId(resultSet.getInt(6));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return productData;
	}

	/*
	 * 对商品表进行增删查改 依据商品编号修改商品数量
	 */
	public boolean modifyProQuentityById(ProductData p) {
		boolean flag = false;
		// Only quantity is written. Of p's other fields, only prodId is used, to pick the row.
		String sql = " update products set quantity = ? where prod_id = ? ";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setFloat(1, p.getQuantity());
			preparedStatement.setInt(2, p.getProdId());
			int rows = preparedStatement.executeUpdate();
			if (rows > 0) {

				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/*
	 * 对商品表进行增删查改 依据商品编号将商品信息进行更新
	 */
	public boolean updateProductById(ProductData p) {
		boolean flag = false;
		String sql = "update products set prod_name = ?,price = ? ,type = ? ,quantity = ? ,sup_id = ?  where prod_id = ?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			// Index 6 is the prod_id in the where clause. The setX calls may come in any order
			// because each index names its placeholder: 1 to 5 are the set columns, in SQL order.
			preparedStatement.setInt(6, p.getProdId());
			preparedStatement.setString(1, p.getPodName());
			preparedStatement.setFloat(2, p.getPrice());
			preparedStatement.setString(3, p.getType());
			preparedStatement.setFloat(4, p.getQuantity());
			preparedStatement.setInt(5, p.getSupId());
			int rows = preparedStatement.executeUpdate();
			if (rows > 0) {

				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	
	
	/**
	 * Returns a name-to-id map, the reverse of SupplierDao.getAllSupplier. Two suppliers with the
	 * same name keep the id of whichever row is read last. An empty map means no suppliers or a
	 * failed query.
	 */
	public Map<String,Integer> getSuppliers(){
		Map<String,Integer> mapSuppliers = new HashMap<String,Integer>();
		String sql = "select sup_id,sup_name from suppliers";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			while(resultSet.next()){
				int id = resultSet.getInt("sup_id");
				String name = resultSet.getString("sup_name");
				mapSuppliers.put(name, id);
			}
			return mapSuppliers;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapSuppliers;
	}
	
	public List<Object> getFindAllProductId(){
		List<Object> listProductId = new ArrayList<Object>();
		String sql = "select prod_id from products";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			while(resultSet.next()){
				// getInt values are autoboxed, so the list holds Integer ids.
				listProductId.add(resultSet.getInt(1));
			}
			return listProductId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listProductId;
	}
	/*
	 * 查找所有的商品
	 */
	public List<Object> getFindProducts(){
		// The id-to-name map is loaded first with its own query, so the product query below can
		// replace each supplier id with a name.
		SupplierDao supplierDao = new SupplierDao();
		Map<Integer,String> supplierData = supplierDao.getAllSupplier();
		List<Object> lstProductData = new ArrayList<Object>();
		String sql = "select prod_id,prod_name,price,type,quantity,sup_id from products";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			// Each product adds six entries in a fixed order: id, name, price, type, quantity,
			// supplier name. Two products give 12 elements, and the second product starts at index
			// 6.
			while(resultSet.next()){
				lstProductData.add(resultSet.getInt(1));
				lstProductData.add(resultSet.getString(2));
				lstProductData.add(resultSet.getFloat(3));
				lstProductData.add(resultSet.getString(4));
				lstProductData.add(resultSet.getFloat(5));
				// sup_id is read as a string and parsed so it matches the map's Integer keys. An
				// id missing from the map adds a null name. A null sup_id makes parseInt throw,
				// and then the list is returned with only the earlier rows.
				String sup_id = resultSet.getString(6);
				String sup_name = supplierData.get(Integer.parseInt(sup_id));
				lstProductData.add(sup_name);
			}
			return lstProductData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstProductData;
	}
	/*
	 * 查找符合条件的商品
	 */
	public List<Object> getFoundProducts(String sql, Object... values) {
		// The caller's SQL must select the same six columns in the same order, because every row
		// is read by position exactly as in getFindProducts.
		SupplierDao supplierDao = new SupplierDao();
		Map<Integer,String> supplierData = supplierDao.getAllSupplier();
		List<Object> lstProductData = new ArrayList<Object>();
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			// Values fill the ? placeholders in order, starting at JDBC index 1. For example,
			// values ("food", 1001) bind the first and second placeholders.
			for (int i = 0; i < values.length; i++) {
				preparedStatement.setObject(i + 1, values[i]);
			}
			resultSet = preparedStatement.executeQuery();
			while(resultSet.next()){
				lstProductData.add(resultSet.getInt(1));
				lstProductData.add(resultSet.getString(2));
				lstProductData.add(resultSet.getFloat(3));
				lstProductData.add(resultSet.getString(4));
				lstProductData.add(resultSet.getFloat(5));
				String sup_id = resultSet.getString(6);
				String sup_name = supplierData.get(Integer.parseInt(sup_id));
				lstProductData.add(sup_name);
			}
			return lstProductData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstProductData;
	}

}
