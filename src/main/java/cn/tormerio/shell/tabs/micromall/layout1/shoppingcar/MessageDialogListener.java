/*
 * Dismiss-only dialog handler, identical to DevelopingDialogListener.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.app.Dialog;

final class MessageDialogListener extends DevelopingDialogListener {

	MessageDialogListener(MicroMallLayout1CarSubmitOrderFragment fragment, Dialog dialog) {
		super(fragment, dialog);
	}
}
