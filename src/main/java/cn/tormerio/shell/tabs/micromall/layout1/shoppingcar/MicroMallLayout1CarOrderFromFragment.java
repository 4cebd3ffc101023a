/*
 * Shows the order summary from its arguments in one padded text view, and sets the activity title
 * on resume.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.shell.shipinhui.R;

/**
 * 在线支付的订单：商品、订单号、金额、时间
 */
public class MicroMallLayout1CarOrderFromFragment extends AppsNormalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Expects title, orderNO, price and time as string arguments; a missing key is passed to
		// the format as null.
		Bundle order = getArguments();
		TextView view = new TextView(getActivity());
		view.setPadding(32, 32, 32, 32);
		view.setText(getResources().getString(R.string.order_info, order.getString("title"), order.getString("orderNO"),
				order.getString("price"), order.getString("time")));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set in onResume so the title comes back when the user returns to this page.
		setTitle(getResources().getString(R.string.order_submti_success));
	}
}
