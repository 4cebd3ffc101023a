/*
 * Hosts pushed pages in one frame: pushNext replaces the page on show and, when asked, adds it to
 * the back stack so that pop or Back returns to the previous page.
 */
package cn.tormerio.base;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.tormerio.shell.shipinhui.R;

/**
 * 导航根：页面逐个压入，返回键或 pop() 回到上一页
 */
public class AppsRootFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(getActivity());
		// The replace() call in pushNext targets this id, so the id must be set.
		view.setId(R.id.apps_root);
		return view;
	}

	// keepCurrent 为 true 时当前页留在返回栈中
	public void pushNext(AppsNormalFragment fragment, boolean keepCurrent) {
		// Gives the page a way back to this root for further pushNext or pop calls.
		fragment.navigationFragment = this;
		FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.apps_root, fragment);
		if (keepCurrent) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	public void pop() {
		getFragmentManager().popBackStack();
	}
}
