/*
 * Builds the order page's arguments from the cart titles, the order number, the last total and the
 * current time, and pushes that page after the parent closes the dialog and pops.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

// 在线支付的订单已提交：离开购物车，打开订单页
final class SubmitSuccessListener extends SubmitSuccessNoReasonListener {

	SubmitSuccessListener(MicroMallLayout1CarSubmitOrderFragment fragment) {
		super(fragment);
	}

	@Override
	public final void onClick(View v) {
		// The pop and the push are queued in this order, so the order page takes the cart page's
		// place.
		super.onClick(v);
		ArrayList<String> titles = new ArrayList<String>();
		for (ShoppingCart cart : fragment.cartList) {
			titles.add(cart.getTitle());
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", TextUtils.join(",", titles));
		bundle.putString("orderNO", fragment.orderNo);
		// Two decimals, e.g. 12.5 becomes 12.50.
		bundle.putString("price", new DecimalFormat("0.00").format(fragment.lastTotal));
		bundle.putString("time", DateUtil.getStringFromDate(new Date()));
		MicroMallLayout1CarOrderFromFragment orderFrom = new MicroMallLayout1CarOrderFromFragment();
		orderFrom.setArguments(bundle);
		fragment.navigationFragment.pushNext(orderFrom, true);
	}
}
