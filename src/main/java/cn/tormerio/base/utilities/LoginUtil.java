/*
 * Parses JSONP-wrapped JSON arrays, and keeps the login flag as the string "true" or "false" in a
 * preferences file.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginUtil {

	// 去掉 JSONP 的 callback( ... )
	public JSONArray subStringToJSONArray(String responseBody) throws JSONException {
		// Takes the text between the first '(' and the last ')', e.g. cb([1]) gives [1].
		return new JSONArray(responseBody.substring(responseBody.indexOf('(') + 1, responseBody.lastIndexOf(')')));
	}

	public static boolean isLogin(Context context) {
		// A missing key returns null, which counts as logged out.
		return "true".equals(ConfigUtil.readConfig(context, "loginFile", "isLogin", null, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS));
	}

	public static void setLogin(boolean login, Context context) {
		ConfigUtil.saveConfig(context, "loginFile", "isLogin", login, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
	}
}
