/*
 * Reuses SubmitSuccessNoReasonListener, which closes the dialog and pops the page.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

final class SubmitReasonListener extends SubmitSuccessNoReasonListener {

	SubmitReasonListener(MicroMallLayout1CarSubmitOrderFragment fragment) {
		super(fragment);
	}
}
