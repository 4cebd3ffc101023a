/*
 * Tests the favourites page: which rows a member sees, how a row is drawn, tapping into product
 * details from the server, and deleting by long press after a confirmation dialog.
 */
package cn.tormerio.shell.shipinhui;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Test;

public class FavouritesTest extends AppTest {

	@Test
	public void startShowsTheMembersFavouritesOrTheEmptyView() throws Exception {
		add(1, "7", "101", "有机大米", "39.9", 1);
		add(1, "7", "102", "土鸡蛋", "25", 1);
		add(1, "8", "103", "山茶油", "88", 1);
		// Only type 1 rows of member 7 are listed: 103 belongs to member 8 and 104 is a cart row.
		add(2, "7", "104", "野生蜂蜜", "58.5", 1);
		save("loginFile", "memberId", "7");
		start();
		assertEquals("我的收藏", activity.getTitle());
		assertEquals(2, list().getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.micro_car_view).getVisibility());

		save("loginFile", "memberId", "9");
		// A new activity reads the new memberId; with no favourites, micro_car_view shows.
		start();
		assertEquals(0, list().getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.micro_car_view).getVisibility());
	}

	@Test
	public void rowShowsImageRatingPriceUnitAndName() throws Exception {
		add(1, "7", "101", "有机大米", "39.9", 1);
		add(1, "7", "102", "土鸡蛋", "25", 1);
		// The rating is set to an empty string.
		dao().updateRaw("UPDATE shoppingcart SET rating = ? WHERE recordId = ?", "", "102");
		save("loginFile", "memberId", "7");
		start();
		// a favourite without a rating is listed too
		assertEquals("土鸡蛋", text(row(1), R.id.textview_name));
		View row = row(0);
		assertEquals("有机大米", text(row, R.id.textview_name));
		assertEquals("¥39.90", text(row, R.id.textview_price));
		// The stored unit 斤 is shown after 元/.
		assertEquals("元/斤", text(row, R.id.textview_unit));
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.rating_view)).getRating(), 0);
		View image = row.findViewById(R.id.imageView);
		// The image arrives from the server asynchronously, so the test waits until the background
		// becomes a bitmap.
		waitFor(() -> image.getBackground() instanceof BitmapDrawable);
		// 320x240 from the server, scaled within 160x120
		assertEquals(160, ((BitmapDrawable) image.getBackground()).getBitmap().getWidth());
	}

	@Test
	public void tapOpensTheProductAsTheServerGivesIt() throws Exception {
		add(1, "7", "101", "旧名称", "30", 1);
		save("loginFile", "memberId", "7");
		start();
		list().performItemClick(row(0), 0, 0);
		waitFor(() -> pageText().startsWith("有机大米"));
		// Name and price come from the server, not the stored 旧名称 and 30; the code DM-101 is also
		// the server's, not the stored C-101.
		assertEquals("有机大米\n¥39.90\n商品编号：DM-101", pageText());
		assertEquals("商品详情", activity.getTitle());
	}

	@Test
	public void longPressAsksThenDeletesOnlyOnSure() throws Exception {
		add(1, "7", "101", "有机大米", "39.9", 1);
		save("loginFile", "memberId", "7");
		start();
		row(0).performLongClick();
		waitForDialog("确定删除该收藏吗？");
		// The right button keeps the favourite; the left one deletes it.
		click(dialogView(), R.id.dialog_right);
		assertFalse(dialog().isShowing());
		assertEquals(1, count(1));

		row(0).performLongClick();
		waitForDialog("确定删除该收藏吗？");
		click(dialogView(), R.id.dialog_left);
		assertEquals(0, count(1));
		assertEquals(0, list().getAdapter().getCount());
		// Deleting the last favourite empties the list and brings back micro_car_view.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.micro_car_view).getVisibility());
	}
}
