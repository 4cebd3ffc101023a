/*
 * Formats a date as yyyy-MM-dd HH:mm:ss, building a new formatter on each call.
 */
package cn.tormerio.base.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public static String getStringFromDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
	}
}
