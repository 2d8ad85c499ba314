/*
 * Wraps xUtils requests. GET and POST share one builder that copies a parameter map into either
 * the query string or a form body. The download method saves a GET response to the given file
 * path. Results reach the caller's callback.
 */
package cn.renvebex.supplier.utils;

import cn.renvebex.supplier.net.FileCallback;
import cn.renvebex.supplier.net.HttpCallback;

import java.io.File;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests through xUtils; the callbacks arrive on the main thread.
 */
public class HttpUtil {

	private static RequestParams params(String url, Map<String, Object> params, boolean inBody) {
		RequestParams requestParams = new RequestParams(url);
		// A null map yields a request with only the bare URL.
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Null values are dropped rather than sent; any other value goes through
				// String.valueOf, so the Integer 5 is sent as "5".
				if (entry.getValue() == null) {
					continue;
				}
				if (inBody) {
					requestParams.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
				} else {
					requestParams.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
		}
		return requestParams;
	}

	// GET, the parameters in the query string
	public static void request(String url, Map<String, Object> params, HttpCallback<String> callback) {
		x.http().get(params(url, params, false), callback);
	}

	// POST, the parameters in a form body
	public static void post(String url, Map<String, Object> params, HttpCallback<String> callback) {
		x.http().post(params(url, params, true), callback);
	}

	public static void download(String url, String path, FileCallback<File> callback) {
		RequestParams requestParams = new RequestParams(url);
		requestParams.setSaveFilePath(path);
		x.http().get(requestParams, callback);
	}
}
