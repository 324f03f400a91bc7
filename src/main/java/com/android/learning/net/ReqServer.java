/*
 * Runs a GET request on a new background thread and hands the JSON-decoded result to an Android
 * Handler. The Class given to the constructor is the Gson target type for every request made by
 * that instance. doReq sends a message whose what field is SUCCESS with the parsed object as obj,
 * or ERROR when parsing throws. The request helpers build a fresh DefaultHttpClient per call,
 * return the body only on status 200, and return "" on any other status or exception.
 */
package com.android.learning.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ReqServer {
	private final String TAG = "ReqServer";
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private Gson gson;

	/**
	 * The target class and one Gson instance are kept for all requests.
	 */
	public ReqServer(Class<?> cls) {
		this.cls = cls;
		gson = new Gson();

	}

	private Class<?> cls;

	public void doReq(final String url,
			final LinkedHashMap<String, String> params, final Handler handler) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// With a null handler no request is made at all.
				if (handler != null) {
					Message msg = handler.obtainMessage();
					// what starts as ERROR and changes only after fromJson returns. If parsing
					// throws, ERROR is sent with obj left unset.
					msg.what = ERROR;
					String result = reqGet(url,params);
					try {
						msg.obj = gson.fromJson(result, cls);
						msg.what = SUCCESS;
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Delivers the message on the handler's own thread.
					msg.sendToTarget();

				}
			}
		}).start();
	}

	private String reqPost(String url, LinkedHashMap<String, String> params) {
		String result = "";
		// The builder only produces the log line, and its values are not encoded. The form entity
		// below does the encoding. setLength drops the trailing "&", or the "?" when there are no
		// params.
		StringBuilder builder = new StringBuilder(url + "?");
		HttpClient client = new DefaultHttpClient();

		HttpPost post = new HttpPost(url);
		post.setHeader("Content-Type",
				"application/x-www-form-urlencoded; charset=utf-8");
		List<org.apache.http.NameValuePair> paramsList = new ArrayList<org.apache.http.NameValuePair>();

		if (params != null) {
			Iterator<String> iterator = params.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = params.get(key);
				paramsList.add(new BasicNameValuePair(key, value));

				builder.append(key + "=" + params.get(key) + "&");
			}
		}
		builder.setLength(builder.length() - 1);
		Log.d(TAG, builder.toString());
		try {
			post.setEntity(new UrlEncodedFormEntity(paramsList, "UTF-8"));

			HttpResponse response = client.execute(post);

			// The body is read before the status check. Any non-200 response yields "".
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");

			if (response.getStatusLine().getStatusCode() == 200) {
				result = body;
			}

			Log.d(TAG, result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	private String reqGet(String url, LinkedHashMap<String, String> params) {
		String result = "";
		StringBuilder builder = new StringBuilder(url + "?");
		HttpClient client = new DefaultHttpClient();

		if (params != null) {
			Iterator<String> iterator = params.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();

				// Keys are appended unchanged. A LinkedHashMap keeps the caller's insertion order
				// in the query.
				builder.append(key + "=" + Uri.encode(params.get(key)) + "&");
			}
		}
		// Removes the trailing "&", or the "?" when there are no parameters. For example "u" with
		// {a:1,b:"x y"} gives "u?a=1&b=x%20y". Values are appended URL-encoded.
		builder.setLength(builder.length() - 1);
		Log.d(TAG, builder.toString());

		HttpGet get = new HttpGet(builder.toString());

		try {
			 HttpResponse response = client.execute(get);

			String body = EntityUtils.toString(response.getEntity(), "UTF-8");

			// A non-200 status leaves the result as "", the same value an exception produces.
			if (response.getStatusLine().getStatusCode() == 200) {
				result = body;
			}

			Log.d(TAG, result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
