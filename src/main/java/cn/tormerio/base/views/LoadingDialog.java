/*
 * Dialog showing a padded text message; it forwards a cancel, such as a Back press, to a listener.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

	private final TextView messageView;

	public LoadingDialog(Context context, int theme, final OnLoadingCancelListener listener) {
		super(context, theme);
		messageView = new TextView(context);
		messageView.setPadding(48, 48, 48, 48);
		setContentView(messageView);
		// The listener must be non-null, since it is called on every cancel.
		setOnCancelListener(dialog -> listener.onCancelLoadingDialog());
	}

	public void show(String message) {
		messageView.setText(message);
		show();
	}
}
