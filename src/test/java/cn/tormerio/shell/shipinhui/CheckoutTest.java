/*
 * Tests checkout from the cart against the local server: cash on delivery and online payment,
 * field checks shown as toasts, products the server no longer lists, a refused order, online
 * payment switched off, and a known phone logging in. openCartOf seeds the data and opens the
 * cart. order taps a pay button, confirms the total dialog and waits for the server's answer.
 */
package cn.tormerio.shell.shipinhui;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.tormerio.base.config.AppSettings;
import cn.tormerio.base.utilities.ConfigUtil;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LoginUtil;
import cn.tormerio.base.views.AppsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

	/**
	 * Arguments come in groups of four: recordId, title, price, amount; with none, only the
	 * favourite is seeded.
	 */
	void openCartOf(String... recordIdTitlePriceAmount) throws Exception {
		// openCart taps this favourite into the cart, so record 101 is in every total unless a
		// cart row for 101 is already there.
		add(1, "7", "101", "有机大米", "39.9", 1);
		for (int i = 0; i < recordIdTitlePriceAmount.length; i += 4) {
			add(2, null, recordIdTitlePriceAmount[i], recordIdTitlePriceAmount[i + 1], recordIdTitlePriceAmount[i + 2],
					Integer.parseInt(recordIdTitlePriceAmount[i + 3]));
		}
		save("loginFile", "memberId", "7");
		openCart();
	}

	void fill(String name, String phone, String address) {
		((EditText) page().findViewById(R.id.micro_car_list_name)).setText(name);
		((EditText) page().findViewById(R.id.micro_car_list_phone)).setText(phone);
		((EditText) page().findViewById(R.id.micro_car_list_adress)).setText(address);
	}

	/** pays, confirms the total, and waits for the server's answer */
	void order(int payButton, String total, String answer) throws Exception {
		click(page(), payButton);
		waitForDialog("订单总额：¥" + total);
		click(dialogView(), R.id.dialog_left);
		waitForDialog(answer);
	}

	@Test
	public void cashOnDeliverySendsTheOrderAtTheServersPrices() throws Exception {
		openCartOf("101", "旧名称", "30", "1", "102", "土鸡蛋", "20", "2");
		fill("张三", "13900000001", "北京路1号");
		// Worked total: 101 × 1 at the server's 39.90 plus 102 × 2 at 25 gives 89.90, not the
		// stored prices 30 and 20.
		order(R.id.textView_car_cashdverliy, "89.90", "订单提交成功");
		// a new phone becomes a member: the server tells its password
		assertTrue(text(dialogView(), R.id.dialog_message).contains("密码"));
		assertEquals(0, count(2));
		// A successful order saves the phone for the next checkout.
		assertEquals("13900000001", ConfigUtil.readConfig(RuntimeEnvironment.getApplication(), "BuyUserPhone", "userRePhone", null, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS));
		click(dialogView(), R.id.dialog_left);
		waitFor(() -> "我的收藏".equals(activity.getTitle()));
	}

	@Test
	public void missingFieldsAndAShortPhoneAreToasted() throws Exception {
		openCartOf("101", "有机大米", "39.9", "1");
		// Each case is name, phone, address, then the expected toast; the seven-digit phone fails
		// the 11-digit check.
		String[][] cases = {{"", "13900000002", "路", "请填写收货人姓名"}, {"张三", "", "路", "请填写手机号码"},
				{"张三", "13900000002", "", "请填写收货地址"}, {"张三", "1390000", "路", "请输入11位手机号码"}};
		for (String[] c : cases) {
			fill(c[0], c[1], c[2]);
			click(page(), R.id.textView_car_cashdverliy);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// The latest dialog is still the one openCart closed, so no confirmation dialog was
		// opened.
		assertFalse(dialog().isShowing());
	}

	@Test
	public void productsNoLongerSoldAreListedAndNotOrdered() throws Exception {
		// The server's product list leaves out record 999, so it is reported.
		openCartOf("101", "有机大米", "39.9", "1", "999", "停售商品", "10", "1");
		fill("张三", "13900000005", "北京路1号");
		click(page(), R.id.textView_car_cashdverliy);
		waitForDialog("以下商品已下架");
		assertEquals("停售商品", text(dialogView(), R.id.dialog_message));
		click(dialogView(), R.id.dialog_left);
		assertFalse(dialog().isShowing());
		// Nothing was ordered: both cart rows, 101 and 999, remain.
		assertEquals(2, count(2));
	}

	@Test
	public void anOrderRefusedWithoutAReasonIsShownAndKeepsTheCart() throws Exception {
		openCartOf("101", "有机大米", "39.9", "1");
		((HttpRequestListener) activity.getFragmentManager().findFragmentById(R.id.apps_root))
				.httpRequestDidFinish(null, "order", "null({\"status\":0})");
		assertTrue(dialog().isShowing());
		assertEquals(1, count(2));
	}

	@Test
	public void onlinePaymentEndsOnTheOrderPage() throws Exception {
		openCartOf("101", "有机大米", "39.9", "1");
		fill("李四", "13900000003", "北京路1号");
		order(R.id.textView_car_online, "39.90", "订单提交成功");
		click(dialogView(), R.id.dialog_left);
		// The server's order numbers begin with SP and the date.
		waitFor(() -> pageText().contains("订单号：SP"));
		assertTrue(pageText().startsWith("商品：有机大米\n"));
		// The order time begins with a year from the 2000s.
		assertTrue(pageText().contains("金额：¥39.90\n下单时间：20"));
	}

	@Test
	public void onlinePaymentSwitchedOffIsHiddenAndGuarded() throws Exception {
		// The flag is static, so it is set back at the end for the tests that follow.
		AppSettings.onlinePaymentEnabled = false;
		openCartOf("101", "有机大米", "39.9", "1");
		assertEquals(View.GONE, page().findViewById(R.id.textView_car_online).getVisibility());
		assertEquals("提交订单", text(page(), R.id.textView_car_cashdverliy));
		// performClick still runs on a GONE view, so the guard inside the handler is checked
		// directly.
		click(page(), R.id.textView_car_online);
		waitForDialog("该功能正在开发中");
		AppSettings.onlinePaymentEnabled = true;
	}

	@Test
	public void aKnownPhoneLogsInAndOrdersAsThatMember() throws Exception {
		openCartOf("102", "土鸡蛋", "25", "1");
		fill("王五", "13900000004", "北京路1号");
		order(R.id.textView_car_cashdverliy, "64.90", "密码");
		// Keeps the text after 密码：, the password the server generated.
		String password = text(dialogView(), R.id.dialog_message).replaceAll(".*密码：", "");
		click(dialogView(), R.id.dialog_left);

		// A new activity. The first order emptied the cart, so only favourite 101 is added: 39.90.
		openCartOf();
		fill("王五", "13900000004", "北京路1号");
		// The phone is now registered, and the saved memberId 7 is not among the ids the server
		// assigned here, so the server answers memberExists and a login prompt appears.
		order(R.id.textView_car_cashdverliy, "39.90", "该手机号已是会员");
		View login = dialogView();
		// inputField is static on AppsDialog and holds the login dialog's password field.
		AppsDialog.inputField.setText("wrong");
		click(login, R.id.dialog_left);
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(LoginUtil.isLogin(activity));
		// A failed login clears the field.
		assertEquals("", AppsDialog.inputField.getText().toString());

		AppsDialog.inputField.setText(password);
		click(login, R.id.dialog_left);
		// a member's order: the server tells no reason
		waitForDialog("订单提交成功");
		// After logging in, the order goes out as a member's, so the server sends no reason and
		// the title stays empty.
		assertEquals("", text(dialogView(), R.id.dialog_title));
		assertEquals(0, count(2));
	}
}
