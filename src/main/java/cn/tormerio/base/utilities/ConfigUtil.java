/*
 * Reads and writes single keys of a named SharedPreferences file.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置文件（SharedPreferences）读写，值以字符串保存
 */
public class ConfigUtil {

	public static Object readConfig(Context context, String file, String key, Object defValue, int mode) {
		// getAll() returns the stored value whatever its type; values written by saveConfig come
		// back as strings, e.g. true as "true".
		Object value = context.getSharedPreferences(file, mode).getAll().get(key);
		return null == value ? defValue : value;
	}

	public static void saveConfig(Context context, String file, String key, Object value, int mode, boolean commit) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, mode).edit();
		editor.putString(key, null == value ? null : value.toString());
		if (commit) {
			// commit() writes synchronously, while apply() writes in the background.
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
