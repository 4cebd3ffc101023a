/*
 * Substitutes the default currency string resource when the given currency is null or empty.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;

import cn.tormerio.shell.shipinhui.R;

public class CurrencyUtil {

	// 未设币种时为人民币
	public static String filterCurrency(String currency, Context context) {
		// A non-empty value passes through unchanged.
		return TextUtils.isEmpty(currency) ? context.getResources().getString(R.string.currency_default) : currency;
	}
}
