/*
 * Receives loaded images for the favourites list; it caches each image by URL and shows it only on
 * the row still tagged with that position.
 */
package cn.tormerio.shell.tabs.micromall.layout1.collect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoader;

final class ImageLoadCallback implements ImageLoader.ImageLoaderCallback {

	private final CollectAdapter adapter;

	ImageLoadCallback(CollectAdapter collectAdapter) {
		adapter = collectAdapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url, int position, ImageView imageView) {
		// Cached before the tag check, so an image meant for a reused row is still kept for later.
		adapter.bitmapCache.put(url, bitmap);
		// 行已被复用到别的位置时不设置
		if (Integer.valueOf(position).equals(imageView.getTag())) {
			imageView.setBackgroundDrawable(new BitmapDrawable(adapter.context.getResources(), bitmap));
		}
	}
}
