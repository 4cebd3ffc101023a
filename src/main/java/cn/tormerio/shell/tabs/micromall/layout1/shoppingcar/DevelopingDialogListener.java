/*
 * Button handler that only dismisses its dialog; subclasses reuse it for other notices.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// 关闭提示框
class DevelopingDialogListener implements OnClickListener {

	private final Dialog dialog;

	DevelopingDialogListener(MicroMallLayout1CarSubmitOrderFragment fragment, Dialog appsDialog) {
		dialog = appsDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
