/*
 * Confirmation handler holding the entered contact details; either button closes the dialog, and
 * the left one submits the order with the fragment's total.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.view.View;
import android.view.View.OnClickListener;

import cn.tormerio.shell.shipinhui.R;

// 左：确认下单；右：再想想
final class SubmitOrderDialogListener implements OnClickListener {

	private final MicroMallLayout1CarSubmitOrderFragment fragment;
	private final String postCode;
	private final String address;
	private final String phone;
	private final String name;

	/**
	 * The values are captured when the dialog is created, so later edits to the form are not sent.
	 */
	SubmitOrderDialogListener(MicroMallLayout1CarSubmitOrderFragment submitOrderFragment, String userCode, String userAdress, String userPhone, String userName) {
		fragment = submitOrderFragment;
		postCode = userCode;
		address = userAdress;
		phone = userPhone;
		name = userName;
	}

	@Override
	public final void onClick(View v) {
		fragment.dialog.DialgCancel();
		if (v.getId() == R.id.dialog_left) {
			fragment.submitOrder(fragment.totalPrice, postCode, address, phone, name);
		}
	}
}
