/*
 * Holds one product as plain fields, filled either by the six-argument constructor or by the empty
 * constructor and setters; nothing is checked or derived, so each getter returns exactly what was
 * last set.
 */
package real.action.data;

/**
 * 商品信息数据模型，对应 products 表
 */
public class ProductData {
	private int prodId;
	private String podName;
	private float price;
	private String type;
	/**
	 * Stock is a float, and the tests read the stored quantity back as a Float such as 12.0.
	 */
	private float quantity;
	/**
	 * Id of the product's supplier, matching sup_id in suppliers.
	 */
	private int supId;

	public ProductData() {
	}

	public ProductData(int prodId, String podName, float price, String type, float quantity, int supId) {
		this.prodId = prodId;
		this.podName = podName;
		this.price = price;
		this.type = type;
		this.quantity = quantity;
		this.supId = supId;
	}

	public int getProdId() {
		return prodId;
	}

	public void setProdId(int prodId) {
		this.prodId = prodId;
	}

	public String getPodName() {
		return podName;
	}

	public void setPodName(String podName) {
		this.podName = podName;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getQuantity() {
		return quantity;
	}

	public void setQuantity(float quantity) {
		this.quantity = quantity;
	}

	public int getSupId() {
		return supId;
	}

	public void setSupId(int supId) {
		this.supId = supId;
	}
}
