/*
 * Dismiss-only dialog handler with the same behaviour as DevelopingDialogListener.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.app.Dialog;

final class OffShelfDialogListener extends DevelopingDialogListener {

	OffShelfDialogListener(MicroMallLayout1CarSubmitOrderFragment fragment, Dialog dialog) {
		super(fragment, dialog);
	}
}
