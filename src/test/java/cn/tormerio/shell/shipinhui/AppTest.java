/*
 * Base class for Robolectric tests that drive the app from MainActivity while it talks to a local
 * shop server. The server runs in a separate JVM, started once per test class and stopped after
 * it. Before start(), each test seeds the shoppingcart table with raw SQL and writes config
 * values. It then waits on conditions while idling the main looper, and finds pages, rows and
 * dialogs through fixed view ids.
 */
package cn.tormerio.shell.shipinhui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.database.DatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.ConfigUtil;

import com.j256.ormlite.dao.Dao;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app from its launcher Activity against the server stand-in (stubs/) on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Shared by all tests of one class: created before the first and destroyed after the last, so
	 * members and orders the server keeps carry over between those tests.
	 */
	static Process server;
	/**
	 * Set by start(); page(), list() and the click helpers read it, so start() must run before
	 * them.
	 */
	Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs the server's source file directly with the same Java installation; the relative
		// path means tests must run from the project root.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ShopServer.java").inheritIO().start();
		// Tries up to 300 times, 100 ms apart (about 30 s), until port 8123 accepts a connection;
		// if it never does, the loop just ends.
		for (int i = 0; i < 300; i++) {
			try {
				new Socket("localhost", 8123).close();
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() throws InterruptedException {
		server.destroy();
		// Waits for the process to exit so the next test class can start its server on the same
		// port.
		server.waitFor();
	}

	/**
	 * Opens a new DatabaseHelper on the Robolectric application each call; its orders DAO holds
	 * the ShoppingCart rows.
	 */
	static Dao<ShoppingCart, Integer> dao() throws Exception {
		return new DatabaseHelper(RuntimeEnvironment.getApplication()).getOrdersDao();
	}

	/** a favourite (type 1) or a cart row (type 2) */
	static void add(int type, String memberId, String recordId, String title, String price, int amount) throws Exception {
		// Fills every column: productCode becomes 'C-' plus the record id (101 gives C-101),
		// rating '4', unit 斤, and the image points at the local server. Numbers go in as strings,
		// and memberId may be null.
		dao().executeRaw("INSERT INTO shoppingcart (type, memberId, recordId, title, price, productCode, imageUrl, rating, unit, amount)"
				+ " VALUES (?, ?, ?, ?, ?, 'C-' || ?, 'http://localhost:8123/images/placeholder.png', '4', '斤', ?)",
				"" + type, memberId, recordId, title, price, recordId, "" + amount);
	}

	static long count(int type) throws Exception {
		// Counts rows of that type for all members together.
		return dao().queryBuilder().where().eq("type", type).countOf();
	}

	static void save(String file, String key, String value) {
		// Tests call this before start() so the activity sees the value, e.g. memberId in
		// loginFile picks whose favourites are listed.
		ConfigUtil.saveConfig(RuntimeEnvironment.getApplication(), file, key, value, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Checks up to 500 times, sleeping 10 ms and running pending main-looper tasks between
		// checks. The final assertion fails the test on timeout.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	void start() throws InterruptedException {
		// setupActivity creates, starts and resumes the activity; the wait ends once apps_root
		// holds a page.
		activity = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> page() != null);
	}

	View page() {
		// The shown page is the first child of apps_root, null until one is attached.
		return ((ViewGroup) activity.findViewById(R.id.apps_root)).getChildAt(0);
	}

	/** the first favourite's cart control, then 去购物车 */
	void openCart() throws InterruptedException {
		// Needs a saved memberId and at least one favourite. Waiting for 购物车 matches both 已加入购物车
		// and 购物车中已有该商品, so it works whether or not the item was already in the cart.
		start();
		click(row(0), R.id.shoping_car);
		waitForDialog("购物车");
		click(dialogView(), R.id.dialog_right);
		waitFor(() -> page().findViewById(R.id.micro_car_list_name) != null);
	}

	/** a page that is one text: product, order */
	String pageText() {
		// Other pages give "", so contains and startsWith checks keep waiting instead of failing.
		return page() instanceof TextView ? ((TextView) page()).getText().toString() : "";
	}

	ListView list() {
		return activity.findViewById(R.id.micro_mall_layout1_collect_listView);
	}

	View row(int position) throws InterruptedException {
		// getChildAt counts laid-out rows, so the position is relative to the first visible row.
		waitFor(() -> list().getChildCount() > position);
		return list().getChildAt(position);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static Dialog dialog() {
		// The latest dialog may already be dismissed, which is why callers check isShowing().
		return ShadowDialog.getLatestDialog();
	}

	static View dialogView() {
		return dialog().getWindow().getDecorView();
	}

	/** waits for an app dialog showing this message, or title */
	static void waitForDialog(String text) throws InterruptedException {
		// Message and title are joined, so text found in either matches; the dialog_message check
		// skips dialogs without that view.
		waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.dialog_message) != null
				&& (text(dialogView(), R.id.dialog_message) + text(dialogView(), R.id.dialog_title)).contains(text));
	}

	static void click(View view, int id) {
		view.findViewById(id).performClick();
		// Idling after the click lets the handlers' posted work run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
