/*
 * Callbacks for HttpRequest.post, delivered on the main thread together with the request URL.
 */
package cn.tormerio.base.utilities;

public interface HttpRequestListener {

	void httpRequestDidFinish(HttpRequest httpClient, String url, String responseBody);

	void httpRequestDidFail(HttpRequest httpClient, String url);
}
