/*
 * Sends a form POST through an Apache-style HttpClient, copying c, m and token from params into
 * the query string and also sending every param as a UTF-8 form body. run rewrites url through
 * getUrlString, posts, and hands a 200 body to requestSuccess. Any other status goes straight to
 * the handler as a message with what set to 3, and any exception ends in requestFail.
 */
package com.green.weclass.mvc.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.green.weclass.ApplicationController;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.tsccm.ThreadSafeClientConnManager;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetWorkPostTask extends NetWorkable {

	/**
	 * Built once by createConnection in the constructor and used only by run.
	 */
	private DefaultHttpClient httpClient = null;

	public NetWorkPostTask(String url, Map<String, String> params, Handler mHandler, Class<?> tClass) {
		super();
		createConnection();
		this.url = url;
		this.params = params;
		this.mHandler = mHandler;
		this.threadClazz = tClass;
	}
	
	public void createConnection() {
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000); // 连接超时
		HttpConnectionParams.setSoTimeout(httpParameters, 60000); // 请求超时
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		PlainSocketFactory sf = PlainSocketFactory.getSocketFactory(); 
		// Only plain http on port 80 is registered, so a URL with any other scheme fails inside
		// execute and ends in requestFail.
		schemeRegistry.register(new Scheme("http", sf, 80));
		ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(httpParameters,schemeRegistry);
		this.httpClient = new DefaultHttpClient(clientConnectionManager, httpParameters);
	}

	@Override
	public void run() {
		try {
			// The URL built by getUrlString replaces the url field, so a second call to run would
			// add the parameters to the URL again.
			url = getUrlString();
			HttpPost post = new HttpPost(url);
			String userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",ApplicationController.getInstance().getPackageName(),Build.VERSION.SDK, Build.VERSION.RELEASE, android.os.Build.MANUFACTURER,android.os.Build.ID);
			post.addHeader("User-Agent", userAgent);
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			if (this.params != null) {
				Iterator<String> it =  params.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					String value = params.get(key);
					list.add(new BasicNameValuePair(key,value));
				}
			}
			// Every entry is encoded into the body, including c, m and token, which are already in
			// the query.
			post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
			HttpResponse response = null;
			response = httpClient.execute(post);
			Message message = new Message();
			// Only exactly 200 counts as success. Any other code, even another 2xx, skips
			// requestFail and goes to the handler as what 3.
			if (response.getStatusLine().getStatusCode() != 200) {
				// 出错了
				message.what = 3;
				mHandler.sendMessage(message);
				return;
			}
			String msg = EntityUtils.toString(response.getEntity());
			requestSuccess(msg);
		} catch (Exception e) {
			requestFail();
		}
	}

	@Override
	protected String getUrlString() throws UnsupportedEncodingException {
		StringBuilder urlParams = new StringBuilder("");
		if (this.params != null) {
			if (!url.contains("?")) {
				urlParams.append("?");
			}
			if (this.params.get("c") != null && !"".equals(this.params.get("c"))){
				if (url.contains("?") && !url.endsWith("?") && !url.endsWith("&")) {
					urlParams.append("&");
				}
				urlParams.append("c="+this.params.get("c"));
			}
			if (this.params.get("m") != null && !"".equals(this.params.get("m"))){
				urlParams.append("&m="+this.params.get("m"));
			}
			urlParams.append("&token=" + this.params.get("token"));
		}
		String bodyPrefix = urlParams.toString();
		return (this.params == null) ? url : (url + bodyPrefix.substring(0,bodyPrefix.length()));
	}

}
