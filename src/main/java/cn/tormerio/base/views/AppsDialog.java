/*
 * Configures one shared layout per type and offers setters for the title, message and button text;
 * callers read the password through the static inputField.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.shell.shipinhui.R;

/**
 * type 1 一个按钮，2 左右两个按钮，3 登录（密码框 inputField 与一个按钮）
 */
public class AppsDialog extends Dialog {

	/**
	 * Because it is static, it refers to the input of the most recently built type-3 dialog, and
	 * it stays set after other dialogs are built.
	 */
	public static EditText inputField;

	public AppsDialog(Context context, int type) {
		super(context);
		// Must come before setContentView, or Android throws when the window feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apps_dialog);
		// dialog_right is shown for type 2 only and hidden otherwise.
		findViewById(R.id.dialog_right).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
		if (type == 3) {
			inputField = (EditText) findViewById(R.id.dialog_input);
			inputField.setVisibility(View.VISIBLE);
		}
	}

	public void setDialogTitle(String title) {
		((TextView) findViewById(R.id.dialog_title)).setText(title);
	}

	public void setDialogMessage(String message) {
		((TextView) findViewById(R.id.dialog_message)).setText(message);
	}

	public void setDialogMessage(int resId) {
		((TextView) findViewById(R.id.dialog_message)).setText(resId);
	}

	public void setDialogSumitButText(String text) {
		((TextView) findViewById(R.id.dialog_left)).setText(text);
	}

	public void setDialogSumitButText(int resId) {
		((TextView) findViewById(R.id.dialog_left)).setText(resId);
	}

	/**
	 * Targets the same view as the submit button, so this overwrites that button's text.
	 */
	public void setDialogLeftButText(int resId) {
		setDialogSumitButText(resId);
	}

	public void setDialogRightButText(int resId) {
		((TextView) findViewById(R.id.dialog_right)).setText(resId);
	}

	// 监听按 id 区分 dialog_left（确定/提交）与 dialog_right
	public void setDialogBtClickinterfaceListen(View.OnClickListener listener) {
		findViewById(R.id.dialog_left).setOnClickListener(listener);
		findViewById(R.id.dialog_right).setOnClickListener(listener);
	}

	public void DialgCancel() {
		dismiss();
	}
}
