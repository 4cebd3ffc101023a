/*
 * Sets up navigation at launch and opens the first page without a back-stack entry.
 */
package cn.tormerio.shell.shipinhui;

import android.app.Activity;
import android.os.Bundle;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.tabs.micromall.layout1.collect.Micro_MallLayout1FragmentCollet;

/**
 * 启动页：导航根，首页为收藏
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppsRootFragment rootFragment = new AppsRootFragment();
		// commitNow adds the root synchronously, so the root is in place before the transaction in
		// pushNext runs.
		getFragmentManager().beginTransaction().add(android.R.id.content, rootFragment).commitNow();
		Micro_MallLayout1FragmentCollet collectFragment = new Micro_MallLayout1FragmentCollet(rootFragment, 0);
		// An empty info object, so that pages reading fragmentInfo get a non-null value.
		collectFragment.fragmentInfo = new AppsFragmentInfo();
		rootFragment.pushNext(collectFragment, false);
	}
}
