/*
 * Builds a dialog that lists the titles of the given shopping cart entries, one per line, under
 * the off-shelf title string.
 */
package cn.tormerio.shell.tabs.micromall.layout1.view;

import android.content.Context;
import android.text.TextUtils;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.shipinhui.R;

import java.util.ArrayList;

/**
 * 列出已下架的商品
 */
public class OffShelfDialog extends AppsDialog {

	public OffShelfDialog(Context context) {
		super(context, 1);
	}

	public void SetOffShelfList(ArrayList<ShoppingCart> offShelfList) {
		ArrayList<String> titles = new ArrayList<String>();
		for (ShoppingCart cart : offShelfList) {
			titles.add(cart.getTitle());
		}
		setDialogTitle(getContext().getResources().getString(R.string.off_shelf));
		// An empty list gives an empty message; the titles keep the order of the list.
		setDialogMessage(TextUtils.join("\n", titles));
	}
}
