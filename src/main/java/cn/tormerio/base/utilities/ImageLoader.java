/*
 * Each call starts its own thread; the callback receives the bitmap along with the caller's
 * position and view, so it can detect a recycled row.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 后台下载图片，缩放到限定尺寸内（可圆角），在主线程交回
 */
public class ImageLoader {

	public interface ImageLoaderCallback {
		void imageLoaded(Bitmap bitmap, String url, int position, ImageView imageView);
	}

	public void synLimitedSizeRadiusImage(Context context, final String url, final int maxWidth, final int maxHeight,
			final int position, final ImageView imageView, final boolean radius, final ImageLoaderCallback callback) {
		final Handler handler = new Handler(context.getMainLooper());
		new Thread(() -> {
			try {
				InputStream in = new URL(url).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				// Fits the image without enlarging it: e.g. 800×400 into 200×200 gives min(1,
				// 0.25, 0.5) = 0.25, so the result is 200×100.
				float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
				// Math.max keeps each side at least 1 pixel, which createScaledBitmap requires.
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
						Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
				final Bitmap image = radius ? roundCorners(bitmap) : bitmap;
				handler.post(() -> callback.imageLoaded(image, url, position, imageView));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	/**
	 * Paints the source through a shader into a rounded rect on a fresh ARGB_8888 bitmap, which
	 * leaves the corners transparent.
	 */
	private static Bitmap roundCorners(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The corner radius is one eighth of the shorter side, e.g. 200×100 gives 12.5.
		float corner = Math.min(source.getWidth(), source.getHeight()) / 8f;
		new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), corner, corner, paint);
		return output;
	}
}
