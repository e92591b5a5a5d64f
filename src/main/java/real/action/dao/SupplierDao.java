/*
 * Reads and writes the suppliers table over JDBC, following the same pattern as ProductDao. Each
 * method takes a connection from ConnectionFactory, runs one statement, prints the stack trace on
 * an exception and returns false, null or the collection built so far. Supplier details come back
 * either as a SupplierData or as a flat List<Object> with eight values per supplier.
 * getAllSupplier supplies the id-to-name map that ProductDao uses to name suppliers in its product
 * lists. The JDBC objects are kept in fields that each call overwrites. main runs one lookup by id
 * and prints the postcode.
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

import real.action.data.SupplierData;
import real.action.sql.ConnectionFactory;

public class SupplierDao{
	/**
	 * Reassigned by every method, so an instance only refers to the objects of its most recent
	 * call.
	 */
	private Connection conn;
	private Statement statement;
	private PreparedStatement preparedStatement;
	private ResultSet resultSet;


	/* 
	 * 增加供货商
	 */
	public boolean addSupplier(SupplierData s) {
		// Eight positional values in the table's column order: id, name, address, postcode,
		// telephone, fax, relationer, email. This matches the column list used by the selects
		// below.
		String sql = "insert into suppliers values(?,?,?,?,?,?,?,?)";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setInt(1, s.getSupplierId());
			preparedStatement.setString(2, s.getSupplierName());
			preparedStatement.setString(3, s.getSupplierAddress());
			preparedStatement.setString(4, s.getPostCode());
			preparedStatement.setString(5, s.getSupplierTelephone());
			preparedStatement.setString(6, s.getSupplierFax());
			preparedStatement.setString(7, s.getSupplierRelationer());
			preparedStatement.setString(8, s.getSupplierEmail());
			int flag = preparedStatement.executeUpdate();
			// executeUpdate gives the inserted row count, so 1 means the supplier was added.
			if (flag <= 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean isExistSupplierData(){
		// Starts true and becomes false when the count is 0 or the query throws, so a failed query
		// reads the same as an empty table.
		boolean flag = true;
		int row = 0 ;
		String sql = "select count(sup_id) as count from suppliers";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			if(resultSet.next()){
				row = resultSet.getInt("count");
			}
			if(row == 0){
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
	/*
	 * 依据供应商编号判断供应商是否存在
	 */
	public boolean isExistSupplierById(int number) {
		boolean flag = false;
		// Loads every supplier id and compares them in Java. The loop stops at the first equal id.
		String sql = "select sup_id from suppliers";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			while(resultSet.next()){
				SupplierData supplierData = new SupplierData();
				supplierData.setSupplierId(resultSet.getInt(1));
				// A failed query leaves flag false, the same answer as an unknown id.
				if(supplierData.getSupplierId()== number){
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
	 * 以下是对供应商表的增删查改操作
	 */

	//得到所有供应商编号
	public List<Object> getFindAllSupplierId(){
		List<Object> listsupplierId = new ArrayList<Object>();
		String sql = "select sup_id from suppliers ";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			while(resultSet.next()){
				// getInt values are autoboxed, so the list holds Integer ids in the order the
				// database returns them.
				listsupplierId.add(resultSet.getInt(1));
			}
			return listsupplierId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listsupplierId;
	}
	/*
	 * 对供应商表进行增删查改 依据供应商名字查询供应商信息
	 */
	public SupplierData getSupplierbySupplierName(String name) {
		SupplierData supplierData = null;
		String sql = "select sup_id,sup_name,sup_address,postcode,sup_telephone,sup_fax,sup_relationer,sup_email from suppliers where sup_name = ?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, name);
			resultSet = preparedStatement.executeQuery();
			// Only the first row is mapped, so if several suppliers share the name, one of them is
			// returned. Null when none match or the query fails.
			if (resultSet.next()) {
				supplierData = new SupplierData();
				supplierData.setSupplierId(resultSet.getInt(1));
				supplierData.setSupplierName(resultSet.getString(2));
				supplierData.setSupplierAddress(resultSet.getString(3));
				supplierData.setPostCode(resultSet.getString(4));
				supplierData.setSupplierTelephone(resultSet.getString(5));
				supplierData.setSupplierFax(resultSet.getString(6));
				supplierData.setSupplierRelationer(resultSet.getString(7));
				supplierData.setSupplierEmail(resultSet.getString(8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return supplierData;
	}
	
	/**
	 * Selects every column but keeps only the id and name, as an id-to-name map.
	 * ProductDao.getFindProducts looks up supplier names through it.
	 */
	public Map<Integer,String> getAllSupplier(){
		Map<Integer,String> supplierData = new HashMap<Integer,String>();
		String sql = "select sup_id,sup_name,sup_address,postcode,sup_telephone,sup_fax,sup_relationer,sup_email from suppliers";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			resultSet = preparedStatement.executeQuery();
			while (resultSet.next()) {
				// The map is keyed by id, so a repeated id keeps the name of the last row read.
				supplierData.put(resultSet.getInt("sup_id"), resultSet.getString("sup_name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return supplierData;
	}

	/*
	 * 对供应商表进行增删查改 的供应商编号查询供应商信息
	 */
	public SupplierData getSupplierbySupplierId(String number) {
		// The id arrives as a String and is bound with setString, for example "1001" as in main.
		// Null when nothing matches or the query fails.
		SupplierData supplierData = null;
		String sql = "select sup_id,sup_name,sup_address,postcode,sup_telephone,sup_fax,sup_relationer,sup_email from suppliers where sup_id = ?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			preparedStatement.setString(1, number);
			resultSet = preparedStatement.executeQuery();
			if (resultSet.next()) {
				supplierData = new SupplierData();
				supplierData.setSupplierId(resultSet.getInt(1));
				supplierData.setSupplierName(resultSet.getString(2));
				supplierData.setSupplierAddress(resultSet.getString(3));
				supplierData.setPostCode(resultSet.getString(4));
				supplierData.setSupplierTelephone(resultSet.getString(5));
				supplierData.setSupplierFax(resultSet.getString(6));
				supplierData.setSupplierRelationer(resultSet.getString(7));
				supplierData.setSupplierEmail(resultSet.getString(8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return supplierData;
	}
	/*
	 * 查找所有的供应商
	 */
	public List<Object> getFindSupplier() {
		List<Object> lstSupplierData = new ArrayList<Object>();
		String sql = "select sup_id,sup_name,sup_address,postcode,sup_telephone,sup_fax,sup_relationer,sup_email from suppliers";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			// Each supplier adds eight entries: the Integer id followed by seven strings in select
			// order. Three suppliers give 24 elements, and supplier k starts at index 8k.
			while(resultSet.next()){
				lstSupplierData.add(resultSet.getInt(1));
				lstSupplierData.add(resultSet.getString(2));
				lstSupplierData.add(resultSet.getString(3));
				lstSupplierData.add(resultSet.getString(4));
				lstSupplierData.add(resultSet.getString(5));
				lstSupplierData.add(resultSet.getString(6));
				lstSupplierData.add(resultSet.getString(7));
				lstSupplierData.add(resultSet.getString(8));
			}
			return lstSupplierData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstSupplierData;
		
	}

	/* 
	 * 对供应商表进行增删查改 
	 * 依据供应商编号将供应商信息进行更新
	 */
	public boolean updateSupplierById(SupplierData s) {
		boolean flag = false;
		String sql = "update suppliers set sup_name = ?,sup_address = ? ,postcode = ? ,sup_telephone = ? ,sup_fax = ? , sup_relationer = ? , sup_email = ?  where sup_id = ?";
		try {
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			// Index 8 is the sup_id in the where clause. Indexes 1 to 7 follow the set columns in
			// SQL order, so the call order does not matter.
			preparedStatement.setInt(8, s.getSupplierId());
			preparedStatement.setString(1, s.getSupplierName());
			preparedStatement.setString(2, s.getSupplierAddress());
			preparedStatement.setString(3, s.getPostCode());
			preparedStatement.setString(4, s.getSupplierTelephone());
			preparedStatement.setString(5, s.getSupplierFax());
			preparedStatement.setString(6, s.getSupplierRelationer());
			preparedStatement.setString(7, s.getSupplierEmail());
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
	 * 对供应商表进行增删查改 
	 * 依据供货商编号删除供货商信息
	 */
	public boolean deleteSupplierById(int number) {
		boolean flag = false;
		// Deletes only the suppliers row. The supplier's products are removed by a separate call,
		// ProductDao.deleteProductBySupId.
		String sql = "delete from suppliers where sup_id=?";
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
	 * 查找所有的供应商
	 */
	public List<Object> getSupplier() {
		// Builds the same eight-value-per-supplier list as getFindSupplier.
		List<Object> lstSuppplierData = new ArrayList<Object>();
		String sql = "select sup_id,sup_name,sup_address,postcode,sup_telephone,sup_fax,sup_relationer,sup_email from suppliers";
		try {
			conn = ConnectionFactory.getConnection();
			statement = conn.createStatement();
			resultSet = statement.executeQuery(sql);
			while(resultSet.next()){
				lstSuppplierData.add(resultSet.getInt(1));
				lstSuppplierData.add(resultSet.getString(2));
				lstSuppplierData.add(resultSet.getString(3));
				lstSuppplierData.add(resultSet.getString(4));
				lstSuppplierData.add(resultSet.getString(5));
				lstSuppplierData.add(resultSet.getString(6));
				lstSuppplierData.add(resultSet.getString(7));
				lstSuppplierData.add(resultSet.getString(8));
			}
			return lstSuppplierData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstSuppplierData;
		
	}
	/*
	 * 查找符合条件的供应商
	 */
	public List<Object> getFoundSuppliers(String sql, Object... values){
		// The caller's SQL must select the eight supplier columns in select order, because rows
		// are read by position and column 1 is read as an int.
		List<Object> lstSupplierData = new ArrayList<Object>();
		try{
			conn = ConnectionFactory.getConnection();
			preparedStatement = conn.prepareStatement(sql);
			// Each value fills the next ? placeholder, starting at JDBC index 1.
			for (int i = 0; i < values.length; i++) {
				preparedStatement.setObject(i + 1, values[i]);
			}
			resultSet = preparedStatement.executeQuery();
			while(resultSet.next()){
				lstSupplierData.add(resultSet.getInt(1));
				lstSupplierData.add(resultSet.getString(2));
				lstSupplierData.add(resultSet.getString(3));
				lstSupplierData.add(resultSet.getString(4));
				lstSupplierData.add(resultSet.getString(5));
				lstSupplierData.add(resultSet.getString(6));
				lstSupplierData.add(resultSet.getString(7));
				lstSupplierData.add(resultSet.getString(8));
			}
			return lstSupplierData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstSupplierData;
		
	}

	/**
	 * Looks up supplier "1001" and prints its postcode.
	 */
	public static void main(String[] args) {
		SupplierDao supplierHandler = new SupplierDao();
		SupplierData supplierData = supplierHandler
				.getSupplierbySupplierId("1001");
		System.out.println(supplierData.getPostCode());
	}
}
