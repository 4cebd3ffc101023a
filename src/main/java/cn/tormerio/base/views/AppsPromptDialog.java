/*
 * AppsDialog subtype with identical behaviour, passing the type straight through.
 */
package cn.tormerio.base.views;

import android.content.Context;

public class AppsPromptDialog extends AppsDialog {

	public AppsPromptDialog(Context context, int type) {
		super(context, type);
	}
}
