/*
 * Base page pushed through AppsRootFragment; it carries its navigation root and page info, and
 * sets the activity title.
 */
package cn.tormerio.base;

import android.app.Fragment;

import cn.tormerio.base.vo.AppsFragmentInfo;

public class AppsNormalFragment extends Fragment {

	public AppsFragmentInfo fragmentInfo;
	public AppsRootFragment navigationFragment;
	public boolean isSubPage;

	public AppsNormalFragment() {
		super();
	}

	public AppsNormalFragment(AppsRootFragment rootFragment, int mCurrentFragmentIndex) {
		navigationFragment = rootFragment;
	}

	/**
	 * Works only while the fragment is attached, because getActivity() is null otherwise.
	 */
	public void setTitle(String title) {
		getActivity().setTitle(title);
	}
}
