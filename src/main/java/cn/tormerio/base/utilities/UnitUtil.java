/*
 * Picks the unit label to display, falling back to unit when unitText is null or empty.
 */
package cn.tormerio.base.utilities;

import android.text.TextUtils;

public class UnitUtil {

	// 自定义单位优先
	public static String filterUnit(String unit, String unitText) {
		return TextUtils.isEmpty(unitText) ? unit : unitText;
	}
}
