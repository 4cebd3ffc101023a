/*
 * Called by LoadingDialog when the user cancels it.
 */
package cn.tormerio.base.views;

public interface OnLoadingCancelListener {

	void onCancelLoadingDialog();
}
