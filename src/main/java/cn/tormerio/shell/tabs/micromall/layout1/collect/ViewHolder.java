/*
 * Caches one list row's child views to avoid repeated lookups.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ViewHolder {

	ImageView imageView;
	RelativeLayout shoppingCarLayout;
	AppsRatingView ratingView;
	TextView nameView;
	TextView priceView;
	TextView unitView;
}
