/*
 * Handles a tap on a favourite row's cart button by asking the adapter to copy that row into the
 * cart table, then shows a dialog with the outcome and two buttons whose clicks go to
 * CartDialogListener.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.view.View;
import android.view.View.OnClickListener;

import cn.tormerio.shell.shipinhui.R;
import cn.tormerio.shell.tabs.micromall.layout1.view.MicroMallDialog;

final class AddToCartListener implements OnClickListener {

	final CollectAdapter adapter;
	/**
	 * Index into adapter.list captured when getView bound the row; getView builds a fresh listener
	 * on every bind, so it follows the row's current item.
	 */
	private final int position;

	AddToCartListener(CollectAdapter collectAdapter, int pos) {
		adapter = collectAdapter;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		// addShopingCar returns 2 when a new cart row was written and 1 when the record is already
		// in the cart, the item is null, the insert wrote nothing or the query failed, so the
		// "already in cart" message also covers those failures.
		int flag = adapter.addShopingCar(adapter.list.get(position));
		String message = "";
		if (flag == 2) {
			message = adapter.context.getResources().getString(R.string.micro_mall_add_shopingcar);
		} else {
			if (flag == 3) {
				return;
			} else if (flag == 1) {
				message = adapter.context.getResources().getString(R.string.micro_mall_exist_shopingcar);
			}
		}
		MicroMallDialog microMallDialog = new MicroMallDialog(adapter.context);
		microMallDialog.show();

		microMallDialog.setDialogMessage(message);
		microMallDialog.setDialogLeftButText(R.string.micro_mall_stroll);
		microMallDialog.setDialogRightButText(R.string.micro_mall_shopingcar);
		microMallDialog.setDialogBtClickinterfaceListen(new CartDialogListener(this, microMallDialog));
	}
}
