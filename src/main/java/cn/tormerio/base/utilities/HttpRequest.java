/*
 * Each post call encodes the parameters and sends them on its own thread, then hands the whole
 * response body, or a failure, to the listener.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * 表单 POST：在后台线程请求，在主线程回调
 */
public class HttpRequest {

	private final Handler handler;

	public HttpRequest(Context context) {
		// Callbacks run on the main looper, so listeners may update views directly.
		handler = new Handler(context.getMainLooper());
	}

	public void post(final HttpRequestListener listener, final String url, final Map<String, String> params) {
		new Thread(() -> {
			try {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, String> param : params.entrySet()) {
					// Parameters with null values are left out; e.g. {a=1, b=null} sends only a=1.
					if (null != param.getValue()) {
						form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
				}
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
				// The \A delimiter reads the whole stream as one token; an empty body has no
				// token, which is why the fallback is the empty string.
				Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
				String body = scanner.hasNext() ? scanner.next() : "";
				scanner.close();
				handler.post(() -> listener.httpRequestDidFinish(this, url, body));
			} catch (Exception e) {
				e.printStackTrace();
				handler.post(() -> listener.httpRequestDidFail(this, url));
			}
		}).start();
	}
}
