/*
 * Renders cart rows in the platform two-line item layout: the title on top, then the price and
 * amount formatted through a string resource.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.shell.shipinhui.R;

import java.util.List;

public class CarListAdapter extends BaseListAdapter<ShoppingCart> {

	public CarListAdapter(List<ShoppingCart> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only for new rows; recycled views are reused and their text is overwritten.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// text2 passes the float price and the int amount to R.string.car_item, so the resource's
		// placeholders must match those types.
		ShoppingCart cart = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(cart.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				context.getResources().getString(R.string.car_item, cart.getPrice(), cart.getAmount()));
		return convertView;
	}
}
