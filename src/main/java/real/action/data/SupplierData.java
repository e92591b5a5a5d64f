/*
 * Holds one supplier as eight fields, set through the eight-argument constructor or the empty
 * constructor and setters, and returned unchanged by the getters; no field is validated.
 */
package real.action.data;

/**
 * 供应商信息数据模型，对应 suppliers 表
 */
public class SupplierData {
	/**
	 * Supplier key, the sup_id that products refer to through their supId.
	 */
	private int supplierId;
	private String supplierName;
	private String supplierAddress;
	/**
	 * Post code is kept as text, so leading zeros and spaces survive as typed.
	 */
	private String postCode;
	private String supplierTelephone;
	private String supplierFax;
	private String supplierRelationer;
	private String supplierEmail;

	public SupplierData() {
	}

	/**
	 * Parameters are positional and all but the first are Strings, so swapping two of them, say
	 * telephone and fax, still compiles; keep the order id, name, address, post code, telephone,
	 * fax, supplierRelationer, e-mail, the same order the supplier list query selects its columns
	 * in.
	 */
	public SupplierData(int supplierId, String supplierName, String supplierAddress, String postCode,
			String supplierTelephone, String supplierFax, String supplierRelationer, String supplierEmail) {
		this.supplierId = supplierId;
		this.supplierName = supplierName;
		this.supplierAddress = supplierAddress;
		this.postCode = postCode;
		this.supplierTelephone = supplierTelephone;
		this.supplierFax = supplierFax;
		this.supplierRelationer = supplierRelationer;
		this.supplierEmail = supplierEmail;
	}

	public int getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierAddress() {
		return supplierAddress;
	}

	public void setSupplierAddress(String supplierAddress) {
		this.supplierAddress = supplierAddress;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getSupplierTelephone() {
		return supplierTelephone;
	}

	public void setSupplierTelephone(String supplierTelephone) {
		this.supplierTelephone = supplierTelephone;
	}

	public String getSupplierFax() {
		return supplierFax;
	}

	public void setSupplierFax(String supplierFax) {
		this.supplierFax = supplierFax;
	}

	public String getSupplierRelationer() {
		return supplierRelationer;
	}

	public void setSupplierRelationer(String supplierRelationer) {
		this.supplierRelationer = supplierRelationer;
	}

	public String getSupplierEmail() {
		return supplierEmail;
	}

	public void setSupplierEmail(String supplierEmail) {
		this.supplierEmail = supplierEmail;
	}
}
