/*
 * Gives access to the server base URL held in string resources; getInstance builds a fresh object
 * on each call.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.shell.shipinhui.R;

public class AppsDataInfo {

	private final Context context;

	private AppsDataInfo(Context context) {
		this.context = context;
	}

	public static AppsDataInfo getInstance(Context context) {
		return new AppsDataInfo(context);
	}

	// 设置 app_server
	public String getServer() {
		return context.getResources().getString(R.string.app_server);
	}
}
