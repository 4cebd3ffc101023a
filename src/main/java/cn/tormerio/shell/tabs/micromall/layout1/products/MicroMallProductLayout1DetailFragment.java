/*
 * Shows a loading text and posts the product id and app id to the server's product list endpoint;
 * it then fills the text from the first item of the JSONP array, or shows a failure message.
 */
package cn.tormerio.shell.tabs.micromall.layout1.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LoginUtil;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.shipinhui.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 商品详情：按 mId 向服务器取商品
 */
public class MicroMallProductLayout1DetailFragment extends AppsNormalFragment implements HttpRequestListener {

	public boolean isFromCollect;
	private TextView infoView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		infoView = new TextView(getActivity());
		infoView.setPadding(32, 32, 32, 32);
		infoView.setText(R.string.str_loading);
		Map<String, String> params = new HashMap<String, String>();
		// mId must be a String argument stored as a Serializable, or the cast fails.
		params.put("productIds", (String) getArguments().getSerializable("mId"));
		params.put("projectIds", AppsProjectInfo.getInstance(getActivity()).appID);
		// Asks the server to wrap the JSON in this callback name, which subStringToJSONArray then
		// strips.
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(getActivity()).post(this, AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/tabs_getZXProductList", params);
		return infoView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// fragmentInfo must be set before the page resumes, or this line throws.
		setTitle(fragmentInfo.getTitle());
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpClient, String url, String responseBody) {
		// Runs on the main thread via HttpRequest, so setting the text here is allowed; an empty
		// array or a missing key takes the failure path.
		try {
			SpecialPageInfo info = SpecialPageInfo
					.createFromJSON(new LoginUtil().subStringToJSONArray(responseBody).getJSONObject(0));
			infoView.setText(infoView.getResources().getString(R.string.product_info, info.getProductName(),
					info.getPrice(), info.getProductCode()));
		} catch (JSONException e) {
			httpRequestDidFail(httpClient, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpClient, String url) {
		infoView.setText(R.string.load_fail);
	}
}
