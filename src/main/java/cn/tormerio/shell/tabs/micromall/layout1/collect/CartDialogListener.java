/*
 * Handles the add-to-cart prompt: either choice closes it, and the right button loads every type-2
 * row and pushes the order page with those rows.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.shell.shipinhui.R;
import cn.tormerio.shell.tabs.micromall.layout1.shoppingcar.MicroMallLayout1CarSubmitOrderFragment;
import cn.tormerio.shell.tabs.micromall.layout1.view.MicroMallDialog;

import java.sql.SQLException;
import java.util.ArrayList;

final class CartDialogListener implements OnClickListener {

	private final AddToCartListener listener;
	private final MicroMallDialog dialog;

	CartDialogListener(AddToCartListener addToCartListener, MicroMallDialog microMallDialog) {
		listener = addToCartListener;
		dialog = microMallDialog;
	}

	// 左：再逛逛；右：去购物车
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (v.getId() == R.id.dialog_right) {
			try {
				Bundle bundle = new Bundle();
				// Copies the rows into an ArrayList so the Bundle can store them as a
				// Serializable.
				bundle.putSerializable("ShoppingCartList",
						new ArrayList<ShoppingCart>(listener.adapter.databaseHelper.getOrdersDao().queryForEq("type", 2)));
				// Pushed with the back stack kept, onto the root found by the id MainActivity
				// added it under; the adapter's context must be that Activity.
				MicroMallLayout1CarSubmitOrderFragment fragment = new MicroMallLayout1CarSubmitOrderFragment();
				fragment.setArguments(bundle);
				((AppsRootFragment) ((Activity) listener.adapter.context).getFragmentManager()
						.findFragmentById(android.R.id.content)).pushNext(fragment, true);
			} catch (SQLException e) {
				// On a database error the dialog is already closed and nothing is pushed.
				e.printStackTrace();
			}
		}
	}
}
