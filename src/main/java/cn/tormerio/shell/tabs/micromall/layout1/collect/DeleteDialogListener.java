/*
 * Confirms deleting the favourite at a fixed position: the left button deletes that row through
 * the fragment's DAO and reloads the list.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.view.View;
import android.view.View.OnClickListener;

import cn.tormerio.base.views.AppsPromptDialog;
import cn.tormerio.shell.shipinhui.R;

import java.sql.SQLException;

final class DeleteDialogListener implements OnClickListener {

	private final Micro_MallLayout1FragmentCollet fragment;
	private final AppsPromptDialog dialog;
	private final int position;

	DeleteDialogListener(Micro_MallLayout1FragmentCollet collet, AppsPromptDialog promptDialog, int pos) {
		fragment = collet;
		dialog = promptDialog;
		position = pos;
	}

	// 左：确定删除；右：取消
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (v.getId() == R.id.dialog_left) {
			try {
				// position was captured when the dialog opened, so it must still be a valid index
				// into mPageInfoList.
				fragment.ShoppingCartDao.delete(fragment.mPageInfoList.get(position));
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// The list reloads even if the delete failed.
			fragment.initData();
		}
	}
}
