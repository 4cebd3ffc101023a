/*
 * Holds a nested product value read from one JSON object returned by the server.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPhotoInfoTabVO {

	/**
	 * 服务器返回的商品
	 */
	public static class SpecialPageInfo {

		private String id;
		private String price;
		private String productName;
		private String productCode;

		/**
		 * Every key is required: a missing id, price, productName or productCode throws
		 * JSONException, and numeric values come back as strings.
		 */
		public static SpecialPageInfo createFromJSON(JSONObject json) throws JSONException {
			SpecialPageInfo info = new SpecialPageInfo();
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
}
