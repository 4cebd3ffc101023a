/*
 * Tests putting a favourite into the cart and the cart page. A second add of the same favourite
 * keeps one cart row and offers to open the cart. The cart page shows totals and saved buyer
 * details, folds to two lines and limits phone input.
 */
package cn.tormerio.shell.shipinhui;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

public class CartTest extends AppTest {

	@Test
	public void addingAFavouriteTwiceAddsItOnceThenOpensTheCart() throws Exception {
		add(1, "7", "101", "有机大米", "39.9", 1);
		save("loginFile", "memberId", "7");
		start();
		click(row(0), R.id.shoping_car);
		waitForDialog("已加入购物车");
		click(dialogView(), R.id.dialog_left);
		assertFalse(dialog().isShowing());
		// The first tap added one cart row (type 2) for the favourite.
		assertEquals(1, count(2));

		click(row(0), R.id.shoping_car);
		waitForDialog("购物车中已有该商品");
		// Still one row: the duplicate was not inserted.
		assertEquals(1, count(2));
		click(dialogView(), R.id.dialog_right);
		waitFor(() -> page().findViewById(R.id.micro_car_list_name) != null);
		assertEquals("购物车", activity.getTitle());
		assertEquals("有机大米", text(page(), android.R.id.text1));
		// The stored price 39.9 is shown with two decimals, followed by the amount.
		assertEquals("¥39.90 × 1", text(page(), android.R.id.text2));
	}

	@Test
	public void cartOfThreeShowsTwoLinesExpandsAndCollapses() throws Exception {
		add(1, "7", "101", "有机大米", "39.9", 1);
		// Cart rows are inserted without a memberId and are still listed.
		add(2, null, "101", "有机大米", "39.9", 2);
		add(2, null, "102", "土鸡蛋", "25", 1);
		add(2, null, "103", "山茶油", "88", 1);
		save("loginFile", "memberId", "7");
		save("BuyUserName", "userReName", "张三");
		save("BuyUserAdress", "userReAdress", "北京路1号");
		openCart();
		// Worked total: 39.9 × 2 + 25 + 88 = 192.80; the count 4 sums the amounts 2 + 1 + 1. The
		// favourite row (type 1) is not counted.
		assertEquals("¥192.80", text(page(), R.id.product_list_total_prices));
		assertEquals("4", text(page(), R.id.micro_car_productlist_num));
		assertEquals("张三", text(page(), R.id.micro_car_list_name));
		assertEquals("北京路1号", text(page(), R.id.micro_car_list_adress));
		ListView lines = (ListView) page();
		// The adapter count includes footer views, so subtracting them leaves the product lines:
		// two of three while folded.
		assertEquals(2, lines.getAdapter().getCount() - lines.getFooterViewsCount());

		click(page(), R.id.micro_layout1_totalvisible);
		assertEquals(3, lines.getAdapter().getCount() - lines.getFooterViewsCount());
		assertEquals("收起", text(page(), R.id.tv_totalivisible));
		click(page(), R.id.micro_layout1_totalvisible);
		assertEquals(2, lines.getAdapter().getCount() - lines.getFooterViewsCount());
		assertEquals("查看全部", text(page(), R.id.tv_totalivisible));

		EditText phone = page().findViewById(R.id.micro_car_list_phone);
		phone.setText("13800138000123");
		// Fourteen digits typed, only the first 11 kept.
		assertEquals("13800138000", phone.getText().toString());
	}
}
