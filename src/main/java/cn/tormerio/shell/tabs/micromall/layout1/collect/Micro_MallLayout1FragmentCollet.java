/*
 * Shows the signed-in member's favourites, read from the ShoppingCart table as rows with that
 * memberId and type 1, in a ListView backed by CollectAdapter. onCreateView runs the query, then
 * initView builds the adapter and shows an empty-state layout when nothing was found. initData
 * repeats the query later and hands the new list to the adapter. A tap opens the product detail
 * page for the row's recordId, and a long press asks for confirmation before passing the position
 * to DeleteDialogListener. The fragment's and the adapter's DatabaseHelper are both closed in
 * onDestroyView.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.DatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.ConfigUtil;
import cn.tormerio.base.views.AppsPromptDialog;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.shipinhui.R;
import cn.tormerio.shell.tabs.micromall.layout1.products.MicroMallProductLayout1DetailFragment;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心--收藏
 */
@SuppressLint("ValidFragment")
public class Micro_MallLayout1FragmentCollet extends AppsNormalFragment implements OnItemClickListener,
		OnItemLongClickListener {

	private Context mContext;
	private ListView m_vListView;
	private RelativeLayout mRelativeLayout;

	CollectAdapter collet_Adapter;

	DatabaseHelper mDatabaseHelper;
	Dao<ShoppingCart, Integer> ShoppingCartDao = null;
	/**
	 * Stays null if the first query throws; initView treats null like an empty list when choosing
	 * the empty view.
	 */
	ArrayList<ShoppingCart> mPageInfoList;

	public boolean mIsFromMember = true;

	public Micro_MallLayout1FragmentCollet() {
		super();
	}

	@SuppressLint("ValidFragment")
	public Micro_MallLayout1FragmentCollet(AppsRootFragment rootFragment, int mCurrentFragmentIndex) {
		super(rootFragment, mCurrentFragmentIndex);
	}

	/**
	 * Must run after the list is loaded: the adapter wraps the current mPageInfoList reference and
	 * the empty view's visibility is decided here.
	 */
	private void initView(View v) {
		collet_Adapter = new CollectAdapter(mPageInfoList, mContext);
		mRelativeLayout = (RelativeLayout) v.findViewById(R.id.micro_car_view);
		if (null != mPageInfoList && mPageInfoList.size() > 0) {
			mRelativeLayout.setVisibility(View.GONE);
		} else {
			mRelativeLayout.setVisibility(View.VISIBLE);
		}

		m_vListView = (ListView) v.findViewById(R.id.micro_mall_layout1_collect_listView);
		m_vListView.setDividerHeight(0);
		m_vListView.setAdapter(collet_Adapter);
		m_vListView.setOnItemClickListener(this);
		m_vListView.setOnItemLongClickListener(this);
	}

	/**
	 * Needs onCreateView to have run, since it uses mContext, mDatabaseHelper, collet_Adapter and
	 * mRelativeLayout. It clears the old list, re-reads type-1 rows for the stored memberId into a
	 * new list, and passes that list to the adapter through setCount; any exception is only
	 * printed.
	 */
	protected void initData() {
		try {
			mPageInfoList.clear();
			// memberId comes from the login config, with null as the default when no value is
			// stored.
			String memberId = (String) ConfigUtil.readConfig(mContext, "loginFile", "memberId", null,
					Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("memberId", memberId);
			map.put("type", 1);

			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
			mPageInfoList = (ArrayList<ShoppingCart>) ShoppingCartDao.queryForFieldValues(map);
			collet_Adapter.setCount(mPageInfoList);
			if (null != mPageInfoList && mPageInfoList.size() > 0) {
				mRelativeLayout.setVisibility(View.GONE);
			} else {
				mRelativeLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_collect_view, container, false);
		mContext = getActivity();
		mDatabaseHelper = new DatabaseHelper(mContext);

		String memberId = (String) ConfigUtil.readConfig(mContext, "loginFile", "memberId", null,
				Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberId", memberId);
		map.put("type", 1);
		try {
			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
			mPageInfoList = (ArrayList<ShoppingCart>) ShoppingCartDao.queryForFieldValues(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Both helpers are closed because the adapter opened its own DatabaseHelper in its
		// constructor.
		mDatabaseHelper.close();
		collet_Adapter.databaseHelper.close();
		super.onDestroyView();
	}

	// 列表项点击
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		AppsFragmentInfo productInfo = new AppsFragmentInfo();
		// The detail page keeps this fragment's tab id, tab name and layout but gets the product
		// title.
		productInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		productInfo.setTitle(mContext.getResources().getString(R.string.micromall_products));
		productInfo.setSysTabName(fragmentInfo.getSysTabName());
		productInfo.setLayout(fragmentInfo.getLayout());

		Bundle activityInfo = new Bundle();
		// The row's recordId goes to the detail page under "mId", and isFromCollect marks it as
		// opened from favourites.
		activityInfo.putSerializable("mId", mPageInfoList.get(position).getRecordId());
		MicroMallProductLayout1DetailFragment mFragment = new MicroMallProductLayout1DetailFragment();
		mFragment.isFromCollect = true;
		mFragment.setArguments(activityInfo);
		mFragment.isSubPage = true;

		navigationFragment.pushNext(mFragment, true);
		mFragment.fragmentInfo = productInfo;
	}

	// 删除Item
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

		// The left button confirms the deletion and the right one cancels; returning true consumes
		// the long press, so onItemClick does not also fire.
		final AppsPromptDialog dialog = new AppsPromptDialog(mContext, 2);
		dialog.show();

		dialog.setDialogMessage(R.string.is_delete);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new DeleteDialogListener(this, dialog, position));
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume, including when coming back from the detail page pushed
		// by onItemClick.
		setTitle(getResources().getString(R.string.my_collect));
	}
}
