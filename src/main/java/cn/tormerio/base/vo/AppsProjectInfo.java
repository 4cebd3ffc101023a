/*
 * Loads the app id string resource into a new object on each getInstance call.
 */
package cn.tormerio.base.vo;

import android.content.Context;

import cn.tormerio.shell.shipinhui.R;

public class AppsProjectInfo {

	public String appID;

	public static AppsProjectInfo getInstance(Context context) {
		AppsProjectInfo info = new AppsProjectInfo();
		info.appID = context.getResources().getString(R.string.app_id);
		return info;
	}
}
