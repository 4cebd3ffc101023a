/*
 * Binds favourite records to product rows and lets each row copy its record into the shopping
 * cart. Favourites and cart copies live in the same ShoppingCart table, reached through the DAO
 * from getOrdersDao, and cart copies are marked with type 2. getView fills a recycled row holder,
 * attaches a fresh AddToCartListener for the position, and draws the image from bitmapCache or
 * loads it asynchronously through ImageLoader with an ImageLoadCallback. releaseBitmap recycles
 * and empties that cache, and the owning fragment closes databaseHelper.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.DatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.CurrencyUtil;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.UnitUtil;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.shell.shipinhui.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class CollectAdapter extends BaseListAdapter<ShoppingCart> {

	DatabaseHelper databaseHelper;

	/**
	 * Bitmaps keyed by image URL; getView draws straight from this map on a hit, and releaseBitmap
	 * recycles every entry.
	 */
	HashMap<String, Bitmap> bitmapCache;
	private ImageLoader imageLoader;
	private Dao<ShoppingCart, Integer> shoppingCartDao = null;

	/**
	 * Scratch reference to the item getView is binding; each call overwrites it.
	 */
	private ShoppingCart currentItem;

	public CollectAdapter(List<ShoppingCart> list, Context mContext) {
		super(list, mContext);
		bitmapCache = new HashMap<String, Bitmap>();
		imageLoader = new ImageLoader();
		this.databaseHelper = new DatabaseHelper(mContext);
		try {
			shoppingCartDao = databaseHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 1 when the item is null, a cart row with the same recordId exists, create reports no
	 * rows, or a SQLException occurs; only a successful insert returns 2. Example: tapping the
	 * same favourite twice yields 2 and then 1.
	 */
	public final int addShopingCar(ShoppingCart item) {
		int flag = 2;
		if (null != item) {
			try {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("recordId", item.getRecordId());
				map.put("type", 2);
				// The lookup matches recordId and type together, so a favourite row with this
				// recordId does not count as a duplicate.
				List<ShoppingCart> records = shoppingCartDao.queryForFieldValues(map);
				if (null != records && records.size() > 0) {
					return 1;
				} else {
					ShoppingCart shoppingCar = new ShoppingCart();
					// A zero price means unpriced: price and productCode are both left as a fresh
					// ShoppingCart has them.
					if (item.getPrice() != 0) {
						shoppingCar.setPrice(item.getPrice());
					}
					shoppingCar.setType(2);
					if (item.getPrice() != 0) {
						shoppingCar.setProductCode(item.getProductCode());
					}
					shoppingCar.setTitle(item.getTitle());
					if (!TextUtils.isEmpty(item.getImageUrl())) {
						shoppingCar.setImageUrl(item.getImageUrl());
					}
					if (!TextUtils.isEmpty(item.getRating())) {
						shoppingCar.setRating(item.getRating());
					}
					shoppingCar.setRecordId(item.getRecordId());
					// create returns the number of rows inserted; anything above zero counts as
					// success.
					int createFlag = shoppingCartDao.create(shoppingCar);
					if (createFlag > 0) {
						flag = 2;
					} else {
						flag = 1;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
				flag = 1;
			}
		} else {
			flag = 1;
		}
		return flag;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run once per inflated row.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_micromall_layout1_products_cell_list_view, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.shoppingCarLayout = (RelativeLayout) convertView.findViewById(R.id.shoping_car);
			holder.ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.textview_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.textview_price);
			holder.unitView = (TextView) convertView.findViewById(R.id.textview_unit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		currentItem = list.get(position);

		// A new listener is attached on every bind so a recycled row acts on its current position,
		// not the one it was first built for.
		holder.shoppingCarLayout.setOnClickListener(new AddToCartListener(this, position));

		if (null != currentItem) {
			String url = currentItem.getImageUrl();

			if (!TextUtils.isEmpty(url)) {
				// On a cache miss the ImageView is tagged with its position before the
				// asynchronous load, which is also given that position and the view.
				if (null != bitmapCache.get(url)) {
					holder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmapCache.get(url)));
				} else {
					holder.imageView.setTag(position);
					imageLoader.synLimitedSizeRadiusImage(context, url, 160, 120, position,
							holder.imageView, true, new ImageLoadCallback(this));
				}
			} else {
				// Clearing the background stops a recycled row from showing the previous item's
				// image.
				holder.imageView.setBackgroundDrawable(null);
			}

			if (!TextUtils.isEmpty(currentItem.getRating())) {
				// Only the first character of the rating string is used: "4.5" gives 4, and a
				// character with no numeric value gives -1.
				holder.ratingView.setRating(Character.getNumericValue(currentItem.getRating().charAt(0)));
			} else {
				holder.ratingView.setRating(0);
			}

			if (currentItem.getPrice() != 0) {
				double price = currentItem.getPrice();
				// Formats to two decimals after the ¥ sign, so 12.5 shows as ¥12.50; a zero price
				// leaves the label empty.
				DecimalFormat priceF = new DecimalFormat("0.00");
				holder.priceView.setText("¥" + priceF.format(price));
			} else {
				holder.priceView.setText("");
			}
			if (currentItem.getUnit() != null) {
				// The label reads currency/unit after filtering by CurrencyUtil and UnitUtil; a
				// null unit blanks it even when a currency is set.
				holder.unitView.setText(CurrencyUtil.filterCurrency(currentItem.getCurrency(), context) + "/"
						+ UnitUtil.filterUnit(currentItem.getUnit(), currentItem.getUnit_text()));
			} else {
				holder.unitView.setText("");
			}

			if (!TextUtils.isEmpty(currentItem.getTitle())) {
				holder.nameView.setText(currentItem.getTitle());
			} else {
				holder.nameView.setText("");
			}

		}
		return convertView;
	}

	/**
	 * Recycles each cached bitmap that is not already recycled, then empties the map, so later
	 * cache misses reload through ImageLoader.
	 */
	public final void releaseBitmap() {
		if (null != bitmapCache && bitmapCache.size() > 0) {
			for (Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
				Bitmap item = entry.getValue();
				if (null != item && !item.isRecycled()) {
					item.recycle();
				}
			}
			bitmapCache.clear();
		}
	}
}
