/*
 * Shared handler for order-submitted notices; subclasses extend onClick and read the fragment
 * field.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.view.View;
import android.view.View.OnClickListener;

// 订单已提交：关闭提示并离开购物车
class SubmitSuccessNoReasonListener implements OnClickListener {

	final MicroMallLayout1CarSubmitOrderFragment fragment;

	SubmitSuccessNoReasonListener(MicroMallLayout1CarSubmitOrderFragment submitOrderFragment) {
		fragment = submitOrderFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.DialgCancel();
		// Requires navigationFragment to be set, as pushNext does.
		fragment.navigationFragment.pop();
	}
}
