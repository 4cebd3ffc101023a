/*
 * Small static helpers for hiding the soft keyboard, reading string resources and counting
 * characters.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class CommonUtil {

	public static void hideKeyboard(Context context, IBinder windowToken) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
	}

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Counts code points, so a surrogate pair counts as 1 where length() gives 2.
	 */
	public static int getCharCount(String text) {
		return text.codePointCount(0, text.length());
	}
}
