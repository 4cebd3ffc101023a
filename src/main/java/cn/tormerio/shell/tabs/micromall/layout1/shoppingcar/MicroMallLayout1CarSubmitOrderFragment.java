/*
 * Runs the checkout screen for the shopping-cart items passed in the "ShoppingCartList" argument.
 * It shows them in a list that collapses to two rows, collects the buyer's name, phone, address
 * and post code, and on a pay button re-queries the server for the current product data. When
 * every item is still offered, it refreshes the cart prices and asks for confirmation; the
 * submitted order's reply then saves the contact details, deletes the cart rows and navigates or
 * shows dialogs depending on the payment type. Every HTTP reply arrives in httpRequestDidFinish,
 * which tells the product-list, member-login and order-submission requests apart only by comparing
 * the URL with the stored productListUrl and memberLoginUrl. onCreate must run before initView,
 * because the view setup reads context and cartList.
 */
package cn.tormerio.shell.tabs.micromall.layout1.shoppingcar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.config.AppSettings;
import cn.tormerio.base.database.DatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.CommonUtil;
import cn.tormerio.base.utilities.ConfigUtil;
import cn.tormerio.base.utilities.DateUtil;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.LoginUtil;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.OnLoadingCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.shipinhui.R;
import cn.tormerio.shell.tabs.micromall.layout1.view.OffShelfDialog;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MicroMallLayout1CarSubmitOrderFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, OnLoadingCancelListener {
	private View rootView;
	private ListView productListView;
	private CarListAdapter cartAdapter;
	private TextView priceView;
	Resources resources;
	private TextView countView;
	protected LoadingDialog loadingDialog;
	/**
	 * Full cart as received in the fragment arguments; price, amount and product-code sums, the
	 * order request and the local delete all use this list, never the visible subset.
	 */
	protected ArrayList<ShoppingCart> cartList;
	private double cartSubtotal;
	private String serverUrl;
	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	AppsDialog dialog;
	EditText postCodeInput;
	private TextView onlinePayView;
	private TextView cashDeliveryView;
	private LinearLayout totalLayout;
	/**
	 * Rows actually handed to the list adapter: the first two cart items while collapsed, cleared
	 * when expanded.
	 */
	private ArrayList<ShoppingCart> visibleCarts;
	private TextView closeListView;
	private TextView expandTextView;
	/**
	 * 1 for online payment and 2 for cash on delivery, set in onClick; submitOrder maps it to the
	 * server's payType code and the order reply branches on it.
	 */
	private int payType;
	Context context;
	private String productListUrl;
	private ArrayList<SpecialPageInfo> productInfoList;
	DatabaseHelper dbHelper;
	HttpRequest httpClient;
	/* 数据连接对象 */
	private Dao<ShoppingCart, Integer> ordersDao = null;
	// 是否展开的的标识
	private boolean isExpanded = false;
	protected String loginFlag;
	String memberLoginUrl;
	/**
	 * "1" once the user counts as logged in, "2" otherwise; submitOrder only sends a memberId when
	 * it is "1".
	 */
	String loginStatus = "";
	/**
	 * Total computed by DealPostOrders from refreshed prices; the login reply reuses it when it
	 * resubmits the order.
	 */
	double totalPrice;
	String password = null;
	String orderNo = null;
	/**
	 * The pending contact fields hold exactly what the last submitOrder call sent, so a successful
	 * reply stores those values rather than whatever the inputs show by then.
	 */
	String pendingPhone;
	private String pendingName;
	private String pendingPostCode;
	private String pendingAddress;
	/**
	 * Copy of the confirmed total kept for the online-payment order page, formatted there with two
	 * decimals.
	 */
	double lastTotal = 0;

	/**
	 * Has an empty body, so calls from onCreateView and after a price refresh have no effect.
	 */
	public void initData() {
	}

	/**
	 * Binds the footer that carries the total, item count, contact inputs and payment buttons,
	 * then pre-fills the inputs from the values saved after the last successful order.
	 */
	public void initView(View view) {
		LayoutInflater  mInflater  = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // 获取LayoutInflater对象
		View  footview = mInflater.inflate(
				R.layout.fragment_tabs_micromall_layout1_care_submit_information_bottom_view, null);
		productListView = (ListView) view
				.findViewById(R.id.order_list_projects_show);
		// The footer is added before setAdapter, the order older ListView versions require for
		// footer views.
		productListView.addFooterView(footview);
		totalLayout = (LinearLayout) footview
				.findViewById(R.id.micro_layout1_totalvisible);
		totalLayout.setOnClickListener(this);
		productListView.setAdapter(cartAdapter);
		productListView.setDivider(null);
		priceView = (TextView) footview
				.findViewById(R.id.product_list_total_prices);
		countView = (TextView) footview
				.findViewById(R.id.micro_car_productlist_num);
		nameInput = (EditText) footview.findViewById(R.id.micro_car_list_name);
		expandTextView = (TextView) footview.findViewById(R.id.tv_totalivisible);
		phoneInput = (EditText) footview.findViewById(R.id.micro_car_list_phone);
		addressInput = (EditText) footview
				.findViewById(R.id.micro_car_list_adress);
		postCodeInput = (EditText) footview
				.findViewById(R.id.micro_car_list_email);
		onlinePayView = (TextView) footview.findViewById(R.id.textView_car_online);
		cashDeliveryView = (TextView) footview
				.findViewById(R.id.textView_car_cashdverliy);
		onlinePayView.setOnClickListener(this);
		cashDeliveryView.setOnClickListener(this);
		closeListView = (TextView) footview.findViewById(R.id.textview_close_list);
		// With two or fewer items every row is already visible, so the expand/collapse control is
		// hidden but keeps its space.
		if (cartList.size() <= 2) {
			totalLayout.setVisibility(View.INVISIBLE);
		}
		// When online payment is off, only the cash button is shown, with its plain label;
		// otherwise both buttons show and the cash one uses the COD text.
		if (AppSettings.onlinePaymentEnabled) {
			cashDeliveryView.setText(context.getResources().getString(R.string.cod));
			onlinePayView.setVisibility(View.VISIBLE);
		} else {
			onlinePayView.setVisibility(View.GONE);
			cashDeliveryView.setText(context.getResources().getString(R.string.car_cashdeliver));
		}
		// Attaches one text watcher to each input; this runs once per view creation, so watchers
		// are not stacked on the same EditText.
		LimiteEdText();
		// These keys are written by the order-success branch of httpRequestDidFinish, so a buyer's
		// details reappear on the next checkout.
		String userName = (String) ConfigUtil.readConfig(context, "BuyUserName", "userReName", null, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
		if(!TextUtils.isEmpty(userName)){
			nameInput.setText(userName);
		}
		
		String userPhone = (String) ConfigUtil.readConfig(context, "BuyUserPhone", "userRePhone", null, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
		if(!TextUtils.isEmpty(userPhone)){
			phoneInput.setText(userPhone);
		}
		
		String userCode = (String) ConfigUtil.readConfig(context, "BuyUserCode", "userReCode", null, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
		if(!TextUtils.isEmpty(userCode)){
			postCodeInput.setText(userCode);
		}
		
		String userAdress = (String) ConfigUtil.readConfig(context, "BuyUserAdress", "userReAdress", null, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
		if(!TextUtils.isEmpty(userAdress)){
			addressInput.setText(userAdress);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int count = 0;
		super.onCreate(savedInstanceState);
		context = getActivity();
		cartList = new ArrayList<ShoppingCart>();
		visibleCarts = new ArrayList<ShoppingCart>();
		// Replaces the list created just above with the argument; if the "ShoppingCartList"
		// argument is missing, the size call below fails.
		cartList = (ArrayList<ShoppingCart>) getArguments().get(
				"ShoppingCartList");
		if (cartList.size() > 0) {
			// Picks how many rows start visible, e.g. five items give two rows and one item gives
			// one row.
			if (cartList.size() > 2) {
				count = 2;
			} else {
				count = cartList.size();
			}
			for (int i = 0; i < count; i++) {
				visibleCarts.add(cartList.get(i));
			}
		}
		// The adapter is bound to visibleCarts, so expanding and collapsing only needs to change
		// that list and call setCount.
		cartAdapter = new CarListAdapter(visibleCarts, context);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		dbHelper = new DatabaseHelper(getActivity());
		productInfoList = new ArrayList<SpecialPageInfo>();
		resources = context.getResources();
		// If the DAO cannot be obtained, the error is only printed and ordersDao stays null.
		try {
			ordersDao = dbHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stored whole so httpRequestDidFinish can recognise the login reply by exact URL match.
		memberLoginUrl = serverUrl + "/Apps123/tabs_memberLogin.action";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_micromall_layout1_care_submitorder_view, container, false);
		// initView must come first because intShowView writes into the price and count views it
		// binds.
		initView(rootView);
		initData();
		intShowView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.micro_car));
	}
	
	@Override
	public void onDestroyView() {
		// Hides the keyboard for each input before the views are torn down, since any one of them
		// may hold focus.
		CommonUtil.hideKeyboard(getActivity(), nameInput.getWindowToken());
		CommonUtil.hideKeyboard(getActivity(), phoneInput.getWindowToken());
		CommonUtil.hideKeyboard(getActivity(), addressInput.getWindowToken());
		CommonUtil.hideKeyboard(getActivity(), postCodeInput.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onCancelLoadingDialog() {
		// Serves both the user cancelling the loading dialog and every finished or failed request.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpClient, String url) {
		// A failed request only closes the loading dialog; nothing is retried and no message is
		// shown.
		onCancelLoadingDialog();
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequest httpClient, String url, String responseBody) {
		onCancelLoadingDialog();
		JSONArray jsonArray = null;
		JSONObject jsonObj=null;
		int status;
		String memberId = null;
		String reason = null;
		// An empty body is ignored entirely, so no dialog follows the loading one.
		if (!TextUtils.isEmpty(responseBody)) {
			if (url.equals(productListUrl)) {
				try {
					// The product-list reply is parsed by LoginUtil.subStringToJSONArray, which
					// turns the reply body into the JSON array read below.
					jsonArray = new LoginUtil().subStringToJSONArray(responseBody);
					if (jsonArray.length() > 0) {
						productInfoList.clear();
						//更新接口返回数据到系统提交订单数据中
						for (int i = 0; i < jsonArray.length(); i++) {
							productInfoList
									.add(SpecialPageInfo
											.createFromJSON(jsonArray
													.getJSONObject(i)));
						}
						// The order proceeds only when the server returned one product per cart
						// item, e.g. a cart of three with three returned; two returned means
						// something was removed from sale.
						if (jsonArray.length() == cartList.size()) {
							//统一数据  更新状态
							refreshPrice();
							initData();
							intShowView();
							
							//向后台发送提交订单请求
							DealPostOrders();
						} else {
							//筛选展示下架商品
							ArrayList<ShoppingCart> offShelfList = FilterOffShelfProduct(productInfoList);
							if (offShelfList.size() > 0) {
								showOffShelfDialog(offShelfList);
							}
						}
					} else {
						//全数下架的product
						showOffShelfDialog(cartList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (url.equals(memberLoginUrl)) {
				try {
					String name = nameInput.getText().toString();
					String phone = phoneInput.getText().toString();
					String address = addressInput.getText().toString();
					String postCode = postCodeInput.getText().toString();
					// Drops the first five characters and the last one of the body, then parses
					// the rest as a JSON object.
					String subString = responseBody.substring(5,
							responseBody.length() - 1);
					jsonObj = new JSONObject(subString);
					if (jsonObj.has("id")) {
						memberId = jsonObj.getString("id");
					}
					status = jsonObj.getInt("status");
					// Any non-zero status counts as logged in: the member id, phone as login name
					// and password are saved and the login flag is set.
					if (status != 0) {
						ConfigUtil.saveConfig(context,
								"loginFile", "memberId", memberId,
								Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
						ConfigUtil.saveConfig(context, "loginFile", "loginName", phoneInput.getText().toString(), Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
						ConfigUtil.saveConfig(context, "loginFile", "password", password, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
						LoginUtil.setLogin(true,context);
					}
					if (jsonObj.has("reason")) {
						reason = jsonObj.getString("reason");
					}
					// A zero status clears the login dialog's input field and shows the server's
					// reason; otherwise the dialog is closed and the order is sent again as a
					// member, with totalPrice from DealPostOrders.
					if (loginFlag.equals("1")) {
						if (status == 0) {
							AppsDialog.inputField.getText().clear();
							Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
						}else{
							dialog.DialgCancel();
							loginStatus = "1";
							//提交订单
							submitOrder(totalPrice, postCode, address, phone, name);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					String subString = responseBody.substring(5,
							responseBody.length() - 1);
					jsonObj = new JSONObject(subString);
					status = jsonObj.getInt("status"); 
					if (jsonObj.has("orderNO")) {
						orderNo = jsonObj.getString("orderNO");
					}
					// A missing reason becomes an empty string, so the equals checks below always
					// have a value to compare.
					if (jsonObj.has("reason")) {
						reason = jsonObj.getString("reason");
					}else{
						reason= "";
					}
					// Status 1 means the order was stored: contact details are saved for
					// pre-filling and the cart rows are deleted from the local database.
					if (status == 1) {
						ConfigUtil.saveConfig(context, "BuyUserName", "userReName", pendingName, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
						ConfigUtil.saveConfig(context, "BuyUserPhone", "userRePhone", pendingPhone, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
						ConfigUtil.saveConfig(context, "BuyUserAdress", "userReAdress", pendingAddress, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
						ConfigUtil.saveConfig(context, "BuyUserCode", "userReCode", pendingPostCode, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS, true);
						try {
							ordersDao.delete(cartList);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						if (cartList != null&&cartList.size() > 0) {
							
							// Online payment without a reason leaves this screen and opens the
							// order page. Titles are joined with commas (items "A" and "B" give
							// "A,B"), and a lastTotal of 12.5 is passed as "12.50" with the
							// current time.
							if (payType == 1) {
								if (reason.equals("")) {
									navigationFragment.pop();
									String title = "";
									for (int i = 0; i < cartList.size(); i++) {
										if (i == 0) {
											title = title+ cartList.get(i).getTitle();
										}else{
											title = title+","+cartList.get(i).getTitle();
										}
									}
									Bundle bundle = new Bundle();
									bundle.putString("title", title);
									bundle.putString("orderNO", orderNo);
									DecimalFormat df = new DecimalFormat("0.00");
									String price = df.format(lastTotal);
									bundle.putString("price", price);
									String time = DateUtil.getStringFromDate(new Date());
									bundle.putString("time", time);
									MicroMallLayout1CarOrderFromFragment orderFrom = new MicroMallLayout1CarOrderFromFragment();
									orderFrom.setArguments(bundle);
									navigationFragment.pushNext(orderFrom, true);
								}else{
									dialog = new AppsDialog(context, 1);
									dialog.show();
									dialog.setDialogTitle(resources.getString(R.string.order_submti_success));
									dialog.setDialogMessage(reason);
									dialog.setDialogSumitButText(R.string.sure);
									dialog.setDialogBtClickinterfaceListen(new SubmitSuccessListener(
											MicroMallLayout1CarSubmitOrderFragment.this));
								}
							}else if(payType == 2) {
								if (reason.equals("")) {
									dialog = new AppsDialog(context, 1);
									dialog.show();
									dialog.setDialogMessage(resources.getString(R.string.order_submti_success));
									dialog.setDialogSumitButText(R.string.sure);
									dialog.setDialogBtClickinterfaceListen(new SubmitSuccessNoReasonListener(
											MicroMallLayout1CarSubmitOrderFragment.this));
								}else {
									if (!reason.equals("memberExists")) {
										dialog = new AppsDialog(context, 1);
										dialog.show();
										dialog.setDialogTitle(resources.getString(R.string.order_submti_success));
										dialog.setDialogMessage(reason);
										dialog.setDialogSumitButText(R.string.sure);
										dialog.setDialogBtClickinterfaceListen(new SubmitReasonListener(
												MicroMallLayout1CarSubmitOrderFragment.this));
									}
								}
							}
						}
					}else {
						// A failed order with "memberExists" opens a login dialog (type 3), whose
						// listener handles the login flow; any other reason is shown as a message.
						if (reason.equals("memberExists")) {
							dialog = new AppsDialog(context, 3);
							dialog.show();
							dialog.setDialogTitle(resources.getString(R.string.plsLogin));
							dialog.setDialogSumitButText(resources.getString(R.string.login));
							dialog.setDialogBtClickinterfaceListen(new LoginRequiredListener(
									MicroMallLayout1CarSubmitOrderFragment.this));
						}else {
							showMessageDialog(reason);
						}
					}
	
				} catch (JSONException e) {
					// A parse error shows whatever reason had been read before the failure.
					showMessageDialog(reason);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sums price times amount over the whole cart and counts units, e.g. 9.90×2 plus 5.00×1 shows
	 * "¥24.80" and count 3; an empty or null cart leaves the footer unchanged.
	 */
	public void intShowView() {
		if (cartList != null&&cartList.size() > 0) {
			float allProductPrice = 0;
			int proSize = 0;
			for (ShoppingCart cart : cartList) {
				float price = cart.getPrice();
				// The running sum is a float and is formatted to two decimals only for display.
				allProductPrice += (price * cart.getAmount());
				proSize = proSize + cart.getAmount();
			}
			cartSubtotal = allProductPrice;
			DecimalFormat df = new DecimalFormat("0.00");
			priceView.setText("¥" + df.format(cartSubtotal));
			countView.setText(String.valueOf(proSize));
		}

	}

	/**
	 * 数据请求
	 */
	private void loadProductList() {
		// Asks the server for the current data of every cart item; does nothing for an empty cart,
		// so no loading dialog appears then.
		if (cartList != null&&cartList.size() > 0) {
			// Record ids are comma-joined with no trailing comma, e.g. ids 12, 15 and 20 give
			// "12,15,20".
			StringBuffer idBuffer = new StringBuffer();
			for (int i = 0; i < cartList.size(); i++) {
				if (i == cartList.size() - 1) {
					idBuffer.append(cartList.get(i).getRecordId());
				} else {
					idBuffer.append(cartList.get(i).getRecordId()).append(",");
				}
			}
			// One HttpRequest is created lazily and shared with submitOrder.
			if (httpClient == null) {
				httpClient = new HttpRequest(context);
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("productIds", idBuffer.toString());
			params.put("projectIds", AppsProjectInfo.getInstance(context).appID);
			params.put("jsoncallback", "apps123callback");
			StringBuffer sb = new StringBuffer();
			sb.append(serverUrl);
			sb.append("/Apps123/tabs_getZXProductList");
			// Kept in a field because httpRequestDidFinish identifies this reply only by comparing
			// against it.
			productListUrl = sb.toString();
			if (loadingDialog != null) {
				loadingDialog.show(CommonUtil.getString(context
						,R.string.str_loading));
			}
			// The reply comes back through httpRequestDidFinish or httpRequestDidFail on this
			// fragment.
			httpClient.post(this, productListUrl, params);
		}
	}

	/**
	 * 增加点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Toggles between showing all cart rows and only the first two; it acts only when the
			// cart has more than two items.
			case R.id.micro_layout1_totalvisible:
				if ((cartList != null)&&(cartList.size() > 2)) {
					// Expanding empties visibleCarts and points the adapter at the full cartList,
					// then flips the label and icon.
					if (!isExpanded) {
						closeListView.setBackgroundResource(R.drawable.car_list_close);
						expandTextView.setText(context.getResources().getString(R.string.order_detail_visible));
						if (cartList.size() > 2) {
							expandTextView.setText(context.getResources().getString(R.string.order_detail_gone));
							visibleCarts.clear();
							cartAdapter.notifyDataSetChanged();
							cartAdapter.setCount(cartList);
							isExpanded = true;
						}
					} else {
						// Collapsing rebuilds visibleCarts with the first two items, e.g. a
						// five-item cart goes back to two rows, and rebinds the adapter to it.
						if (cartList.size() > 0) {
							expandTextView.setText(context.getResources().getString(R.string.order_detail_visible));
							closeListView.setBackgroundResource(R.drawable.car_list_expand);
							visibleCarts.clear();
							cartAdapter.notifyDataSetChanged();
							int count;
							if (cartList.size() > 2) {
								count = 2;
							} else {
								expandTextView.setText(context.getResources().getString(R.string.order_detail_visible));
								count = cartList.size();
							}
							for (int i = 0; i < count; i++) {
								visibleCarts.add(cartList.get(i));
							}
							isExpanded = false;
							cartAdapter.setCount(visibleCarts);
						} 
					}
				}
				break;
			// Online payment needs the setting; otherwise a "developing" dialog is shown and
			// nothing is sent.
			case R.id.textView_car_online:
				if (AppSettings.onlinePaymentEnabled) {
					payType = 1;
					// A logged-in buyer must fill name, phone and address before the product check
					// starts, while a guest skips these checks and goes straight to it; the post
					// code is never required.
					if (LoginUtil.isLogin(getActivity())) {
						loginStatus = "1";
						// The pending fields are cleared so that only values passed to the next
						// submitOrder are saved on success.
						pendingName = null;
						pendingPhone = null;
						pendingPostCode = null;
						pendingAddress = null;
						String name = nameInput.getText().toString();
						String phone = phoneInput.getText().toString();
						String address = addressInput.getText().toString();
						if (TextUtils.isEmpty(name)) {
							Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_name),500).show();
							return;
						} else if (TextUtils.isEmpty(phone)) {
							Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_phone),500).show();
							return;
						}else if (TextUtils.isEmpty(address)) {
							Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_adress),500).show();
							return;
						}//email不需要判断
						loadProductList();
					}else {
						loginStatus = "2";
						loadProductList();
					}
				}else {
					String destString = context.getResources().getString(R.string.is_developmenting);
					AppsDialog dialog = new AppsDialog(context, 1);
					dialog.show();
					dialog.setDialogMessage(destString);
					dialog.setDialogSumitButText(R.string.sure);
					dialog.setDialogBtClickinterfaceListen(new DevelopingDialogListener(MicroMallLayout1CarSubmitOrderFragment.this,dialog));
				}
				break;
			// Cash on delivery checks the same three fields for any login state and also requires
			// the phone to count exactly 11 characters by CommonUtil.getCharCount.
			case R.id.textView_car_cashdverliy:
				if (LoginUtil.isLogin(getActivity())) {
					loginStatus = "1";
				}else {
					loginStatus = "2";
				}
				payType = 2;
				pendingName = null;
				pendingPhone = null;
				pendingPostCode = null;
				pendingAddress = null;
				String name = nameInput.getText().toString();
				String phone = phoneInput.getText().toString();
				String address = addressInput.getText().toString();
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_name),500).show();
					return;
				} else if (TextUtils.isEmpty(phone)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_phone),500).show();
					return;
				}else if (TextUtils.isEmpty(address)) {
					Toast.makeText(context, resources.getString(R.string.micro_noisEmpty_adress),500).show();
					return;
				}else {
					if (CommonUtil.getCharCount(phone) != 11) {
						Toast.makeText(context, resources.getString(R.string.phonelength), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// Only the product check is started here; the order itself is sent after the
				// confirmation dialog.
				loadProductList();
				break;
			default:
				break;
		}

	}

	/**
	 * 提交订单
	 */
	final void submitOrder(double total, final String postCode, final String address, final String phone, final String name) {
		try {
			pendingName = name;
			pendingPhone = phone;
			pendingPostCode = postCode;
			pendingAddress = address;
			StringBuffer idBuffer = new StringBuffer();
			StringBuffer titleBuffer = new StringBuffer();
			StringBuffer amountBuffer  = new StringBuffer();
			StringBuffer priceBuffer = new StringBuffer();
			StringBuffer codeBuffer = new StringBuffer();
			// With an empty or null cart no request is made and no loading dialog appears.
			if (cartList != null&&cartList.size() > 0) {
				for (int i = 0; i < cartList.size(); i++) {
					if (i == cartList.size() - 1) {
						idBuffer.append(cartList.get(i).getRecordId());
						titleBuffer.append(cartList.get(i).getTitle());
						amountBuffer.append(cartList.get(i).getAmount()+"");
						priceBuffer.append(cartList.get(i).getPrice()+"");
						codeBuffer.append(cartList.get(i).getProductCode()+"");
					} else {
						idBuffer.append(cartList.get(i).getRecordId()).append(",");
						codeBuffer.append(cartList.get(i).getProductCode()).append(",");
						titleBuffer.append(cartList.get(i).getTitle()).append(",");
						amountBuffer.append(String.valueOf(cartList.get(i).getAmount())).append(",");
						priceBuffer.append(String.valueOf(cartList.get(i).getPrice())).append(",");
					} 
				}
				StringBuffer sb = new StringBuffer();
				sb.append(serverUrl);
				sb.append("/Apps123/tabs_saveAppOrderRegMember.action");
				String submitOrderUrl = sb.toString();
				if (httpClient == null) {
					httpClient = new HttpRequest(context);
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("productIds", idBuffer.toString());
				params.put("productNames", titleBuffer.toString());
				params.put("prices", priceBuffer.toString());
				params.put("projectId", AppsProjectInfo.getInstance(context).appID);
				// The total is sent with two decimals, e.g. 24.8 becomes "24.80".
				DecimalFormat df = new DecimalFormat("0.00");//返回的是String类型的
				params.put("totalMoney", df.format(total));
				params.put("postCode", postCode);
				params.put("personAddress", address);
				params.put("personMobilePhone", phone);
				params.put("personName", name);
				params.put("amount", amountBuffer.toString());
				// The screen's payType 1 and 2 map to the server codes "0" and "3"; any other
				// value leaves the parameter out.
				if (payType == 1) {
					params.put("payType", "0");//表示线上支付
				}else if (payType == 2) {
					params.put("payType", "3");//表示货到付款
				}
				params.put("productCodes", codeBuffer.toString());
				//如果是登录状态  带入memberId  否则无memberId返回
				if (loginStatus.equals("1")) {
					String memberId = (String) ConfigUtil.readConfig(context, "loginFile", "memberId", null, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);//用户登录的userId
					params.put("memberId", memberId);
				}
				if (loadingDialog != null) {
					loadingDialog.show(CommonUtil.getString(context
							,R.string.is_submiting));
				}
				// This URL matches neither stored URL, so its reply reaches the order branch of
				// httpRequestDidFinish.
				httpClient.post(this, submitOrderUrl, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a one-button dialog with the given text; MessageDialogListener receives this fragment
	 * and the dialog.
	 */
	private void showMessageDialog(String reason){
		AppsDialog dialog = new AppsDialog(context, 1);
		dialog.show();
		dialog.setDialogMessage(reason);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new MessageDialogListener(
				MicroMallLayout1CarSubmitOrderFragment.this,dialog));
	}

	/**
	 * Lists the given items in an OffShelfDialog; an empty list shows nothing.
	 */
	private void showOffShelfDialog(ArrayList<ShoppingCart> offShelfList) {
		if (offShelfList.size() > 0) {
			OffShelfDialog offShelfDialog = new OffShelfDialog(context);
			offShelfDialog.SetOffShelfList(offShelfList);
			offShelfDialog.show();
			offShelfDialog.setDialogBtClickinterfaceListen(new OffShelfDialogListener(
					MicroMallLayout1CarSubmitOrderFragment.this,offShelfDialog));
		}
	}

	/**
	 * Recomputes the total from the refreshed cart prices and asks for confirmation in a
	 * two-button dialog. The contact inputs are read now and handed to SubmitOrderDialogListener,
	 * so later edits are not part of this confirmation.
	 */
	public void DealPostOrders() {
		if (cartList != null&&cartList.size() > 0) {
			float allProductPrice = 0;
			float price;
			for (ShoppingCart cart : cartList) {
				price = cart.getPrice();
				allProductPrice += price * cart.getAmount();
			}
			String userName = nameInput.getText().toString();
			String userPhone =  phoneInput.getText().toString();
			String userAdress = addressInput.getText().toString();
			String userCode =  postCodeInput.getText().toString();
			Log.i("gg", "userCode-----"+userCode);
			Log.i("gg", "userName-----"+userName);
			Log.i("gg", "userAdress-----"+userAdress);
			Log.i("gg", "userPhone-----"+userPhone);
			// totalPrice feeds a later login resubmission and lastTotal feeds the online order
			// page, so both are set before the dialog opens.
			totalPrice = allProductPrice;
			DecimalFormat df = new DecimalFormat("0.00");
			String totalIs = resources.getString(R.string.order_total);
			String message = totalIs+"¥"+df.format(totalPrice);
			lastTotal = totalPrice;
			dialog = new AppsDialog(context, 2);
			dialog.show();
			dialog.setDialogMessage(message);
			dialog.setDialogLeftButText(R.string.str_ordeshopp);
			dialog.setDialogRightButText(R.string.str_orderNo);
			dialog.setDialogBtClickinterfaceListen(new SubmitOrderDialogListener(this,userCode,userAdress,userPhone,userName));
		}
	}

	// 循环遍历下架的商品
	public ArrayList<ShoppingCart> FilterOffShelfProduct(ArrayList<SpecialPageInfo> list) {
		ArrayList<ShoppingCart> offShelfList = new ArrayList<ShoppingCart>();
		offShelfList.addAll(cartList);
		if (cartList.size() > 0 && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < cartList.size(); j++) {
					if (list.get(i).getId().equals(cartList.get(j).getRecordId())) {
						offShelfList.remove(cartList.get(j));
						break;
					}
				}
			}
			return offShelfList;
		} else {
			return offShelfList;
		}
	}

	/*
	 * 购物车最新刷新商品 产品最新的价钱
	 */
	public void refreshPrice() {
		if ((cartList != null) && (cartList.size() > 0)
				&& (productInfoList != null) && (productInfoList.size() > 0)) {
			for (int i = 0; i < cartList.size(); i++) {
				for (int j = 0; j < productInfoList.size(); j++) {
					if (cartList.get(i).getRecordId().equals(productInfoList.get(j).getId())) {
						String price = productInfoList.get(j).getPrice();
						cartList.get(i).setPrice(Float.parseFloat(price));
						cartList.get(i).setTitle(productInfoList.get(j).getProductName());
						cartList.get(i).setProductCode(productInfoList.get(j).getProductCode());
					}
				}
			}
		}
	}


	// 限制用户的长度
	public void LimiteEdText() {
		nameInput.addTextChangedListener(new NameInputWatcher());
		phoneInput.addTextChangedListener(new PhoneInputWatcher());
		addressInput.addTextChangedListener(new AddressInputWatcher());
		postCodeInput.addTextChangedListener(new CodeInputWatcher());
	}
}
