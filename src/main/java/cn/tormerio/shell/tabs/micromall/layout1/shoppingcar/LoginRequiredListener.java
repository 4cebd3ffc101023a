/*
 * Handles the login dialog's button: it reads the password from AppsDialog.inputField and the
 * phone field, shows the loading dialog and posts to the member login URL with the fragment as
 * listener.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.view.View;
import android.view.View.OnClickListener;

import cn.tormerio.base.utilities.CommonUtil;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.shipinhui.R;

import java.util.HashMap;
import java.util.Map;

// 以手机号与密码登录，成功后订单以会员身份重发
final class LoginRequiredListener implements OnClickListener {

	private final MicroMallLayout1CarSubmitOrderFragment fragment;

	LoginRequiredListener(MicroMallLayout1CarSubmitOrderFragment submitOrderFragment) {
		fragment = submitOrderFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loginFlag = "1";
		// Relies on a type-3 AppsDialog having been built, since inputField is static and null
		// until then.
		fragment.password = AppsDialog.inputField.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", fragment.phoneInput.getText().toString());
		params.put("password", fragment.password);
		fragment.loadingDialog.show(CommonUtil.getString(fragment.context, R.string.str_loading));
		fragment.httpClient.post(fragment, fragment.memberLoginUrl, params);
	}
}
