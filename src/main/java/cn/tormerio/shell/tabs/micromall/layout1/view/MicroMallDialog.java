/*
 * A dialog for the micro mall pages that passes 2 to the AppsDialog constructor and adds nothing
 * else.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.content.Context;

import cn.tormerio.base.views.AppsDialog;

public class MicroMallDialog extends AppsDialog {

	public MicroMallDialog(Context context) {
		super(context, 2);
	}
}
