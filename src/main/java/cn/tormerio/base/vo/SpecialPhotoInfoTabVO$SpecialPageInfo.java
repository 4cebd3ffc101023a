package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的商品
 */
public class SpecialPhotoInfoTabVO$SpecialPageInfo {

	private String id;
	private String price;
	private String productName;
	private String productCode;

	public static SpecialPhotoInfoTabVO$SpecialPageInfo createFromJSON(JSONObject json) throws JSONException {
		SpecialPhotoInfoTabVO$SpecialPageInfo info = new SpecialPhotoInfoTabVO$SpecialPageInfo();
		info.id = json.getString("id");
		info.price = json.getString("price");
		info.productName = json.getString("productName");
		info.productCode = json.getString("productCode");
		return info;
	}

	public String getId() { return id; }
	public String getPrice() { return price; }
	public String getProductName() { return productName; }
	public String getProductCode() { return productCode; }
}
