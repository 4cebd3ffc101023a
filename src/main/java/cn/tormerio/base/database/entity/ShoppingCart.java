/*
 * Row type for one favourite or cart item, persisted by ORMLite with a generated key; it is
 * Serializable so that lists of rows can travel in a Bundle.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * type 1 收藏, type 2 购物车
 */
@DatabaseTable
public class ShoppingCart implements Serializable {

	/**
	 * Assigned by ORMLite on insert, and used as the DAO's Integer key.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String recordId;
	/**
	 * Queries filter on this column by its field name, so renaming the field changes the column
	 * those queries need.
	 */
	@DatabaseField
	private int type;
	@DatabaseField
	private String memberId;
	@DatabaseField
	private String title;
	@DatabaseField
	private float price;
	@DatabaseField
	private String productCode;
	@DatabaseField
	private String imageUrl;
	@DatabaseField
	private String rating;
	/**
	 * May be empty; CurrencyUtil.filterCurrency supplies the default in that case.
	 */
	@DatabaseField
	private String currency;
	@DatabaseField
	private String unit;
	/**
	 * Custom unit label, which UnitUtil.filterUnit prefers over unit when it is non-empty.
	 */
	@DatabaseField
	private String unit_text;
	/**
	 * Defaults to 1; with no setter, only loading from the database changes it.
	 */
	@DatabaseField
	private int amount = 1;

	public String getRecordId() { return recordId; }
	public void setRecordId(String recordId) { this.recordId = recordId; }
	public void setType(int type) { this.type = type; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public float getPrice() { return price; }
	public void setPrice(float price) { this.price = price; }
	public String getProductCode() { return productCode; }
	public void setProductCode(String productCode) { this.productCode = productCode; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getRating() { return rating; }
	public void setRating(String rating) { this.rating = rating; }
	public String getCurrency() { return currency; }
	public String getUnit() { return unit; }
	public String getUnit_text() { return unit_text; }
	public int getAmount() { return amount; }
}
