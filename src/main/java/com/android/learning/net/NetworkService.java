/*
 * Sends HTTP requests through three client stacks. A shared DefaultHttpClient with a thread-safe
 * connection manager serves getSync and postSync, which return "error" for any status other than
 * 200. _post builds a new commons-httpclient client for each call, sends a multipart body with the
 * cached cookie, and stores the cookies the server returns on a 200 response. post writes a
 * multipart body by hand over HttpURLConnection. The cookie lives in the static appCookie field:
 * it is loaded lazily from the "cookie" application property, replaced after a successful _post,
 * and cleared by cleanCookie.
 */
package com.android.learning.net;

import android.util.Log;

import com.android.learning.ExamApplication;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 网络处理
 */
public class NetworkService {
	/**
	 * Charset name used for form entities, string parts and the commons client.
	 */
	public static final String UTF_8 = "UTF-8";
    /**连接超时时间*/
	private static final int TIMEOUT_CONNECTION = 10000;
	/**响应超时时间*/
	private static final int TIMEOUT_SOCKET = 60000;
	/**重试次数*/
	private static final int RETRY_TIME = 1;
	/**
	 * Used only by getSync and postSync. The constructor sets its own 30 s connect and 60 s socket
	 * timeouts, not the constants above.
	 */
	private DefaultHttpClient httpClient;
	private static NetworkService instance;
	/**
	 * Cached cookie header value. Null or empty makes getCookie reload it from the application
	 * property.
	 */
	private static String appCookie;
	
	/** 
     * 单例模式-获得NetworkService实例 
     *  
     * @return 
     */  
    public static NetworkService sharedInstance() {  
        // Creates the instance on the first call. If the constructor throws, null is returned and
        // nothing is stored, so the next call tries again.
        try {  
            if (instance == null) {  
            	instance = new NetworkService();
            }  
        } catch (Exception e) {  
            return null;  
        }  
        return instance;  
    }  
	
	public NetworkService(){
		BasicHttpParams params = new BasicHttpParams();
        // 设置连接超时
    	HttpConnectionParams.setConnectionTimeout(params,  
                30 * 1000);  
        // 设置Socket超时
    	HttpConnectionParams.setSoTimeout(params, 60 * 1000);  
        // Only the plain "http" scheme on port 80 is registered. ThreadSafeClientConnManager lets
        // several threads share the single httpClient.
        SchemeRegistry registry = new SchemeRegistry();  
        PlainSocketFactory socketFactory = PlainSocketFactory.getSocketFactory();  
        registry.register(new Scheme("http", socketFactory, 80));  
        ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, registry);  
        httpClient = new DefaultHttpClient(connManager, params); 
	}
	
	/**
	 * 同步get方式通过网络获取数据
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public String getSync(String url,Map<String,String> map)throws Exception{
		String result = "error";
		StringBuffer paramsSb=new StringBuffer("");
		// Values are URL-encoded and keys are not. A map {a:"1 2"} turns "u" into "u?a=1+2" once
		// the trailing "&" is cut. An empty non-null map gives "?", whose substring is "", so the
		// URL stays unchanged.
		if(map!=null){
			paramsSb.append("?");
			Set<String> keys = map.keySet();
			for (String key : keys) {
				String temp=map.get(key);
				temp=URLEncoder.encode(temp, "UTF-8");
				paramsSb.append(key).append("=").append(temp).append("&");
			}
		}
		String params = paramsSb.toString();
		if(map!=null){
			url=url+params.substring(0,params.length()-1);
		}
		
		System.out.println(url);
		
		HttpGet get = new HttpGet(url);
		
		HttpResponse response = httpClient.execute(get);

		// Consumes the body of a non-200 response so the pooled connection can be reused.
		if (response != null && response.getStatusLine().getStatusCode() != 200 && response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		if (response != null && response.getStatusLine().getStatusCode() == 200) {
			// EntityUtils decodes with the charset in the response's Content-Type, or the library
			// default when none is given.
			result = EntityUtils.toString(response.getEntity());
			
		}
		return result;
	}
	
	/**
	 * 同步post方式通过网络获取数据
	 * @param url
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public String postSync(String url,Map<String, String> params)throws Exception{ 
		String result = "error";
 		HttpPost post = new HttpPost(url);
		post.addHeader("Content-Type",  
				"application/x-www-form-urlencoded; charset=utf-8");  
		List<org.apache.http.NameValuePair> paramsList = new ArrayList<org.apache.http.NameValuePair>(); 
		// A null map sends an empty form body.
		if(params!=null){
			Iterator<String> iterator = params.keySet().iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				String value= params.get(key);
				paramsList.add(new BasicNameValuePair(key, value));
			}
		}
		post.setEntity(new UrlEncodedFormEntity(paramsList, UTF_8));  
			
		HttpResponse response = httpClient.execute(post);
		int statusCode = response.getStatusLine().getStatusCode();
		if( statusCode != 200 && response.getEntity() != null ){
			response.getEntity().consumeContent();
		}
		if( statusCode == 200 ){
			result = EntityUtils.toString(response.getEntity());
		}
		System.out.println(result);
		
		return result;
	}
	public static void cleanCookie(){
		// Setting the cache to an empty string makes the next getCookie call read the stored
		// property again.
		appCookie = "";
	}
	private static String getCookie(ExamApplication appContext){
		if(appCookie == null || appCookie == ""){
			appCookie = appContext.getProperty("cookie");
		}
		return appCookie;
	}
	/**
	 * post方式上传参数和文件，成功时保存cookie
	 * @param url
	 * @param params
	 * @param files
	 * @return 非200时返回空字符串
	 * @throws Exception
	 */
	public String _post(ExamApplication appContext, String url, Map<String, String> params, Map<String, File> files) throws Exception { 
		// Sent as the Cookie header. It may be null when the property was never saved.
		String cookie = getCookie(appContext);
		// One part per parameter and per file. Two params and one file give a three-slot array.
		Part[] parts =new Part[(params == null ? 0 : params.size()) + (files == null ? 0 : files.size())];
		int i = 0;
		if(params != null){
			for(String name : params.keySet()){
				// String.valueOf turns a null value into the text "null".
				parts[i++] = new StringPart(name,String.valueOf(params.get(name)),UTF_8);
			}
		}
		if(files != null){
			for(String file : files.keySet()){
				try {
					parts[i++] = new FilePart(file,files.get(file));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		Cookie[] resultcookies = null;
		PostMethod method = null;
		HttpClient client = null;
		try {
				// The client is new on each call, so its state below holds only cookies received
				// in this exchange.
				client = getHttpClient();
				method = getHttpPost(url,cookie);
				MultipartRequestEntity multipartRequestEntity = new MultipartRequestEntity(parts, method.getParams());
				method.setRequestEntity(multipartRequestEntity);

				int statusCode = client.executeMethod(method);
				Log.i("NewLearningAndroid", "---statusCode="+statusCode);
				// A non-200 status logs the body and returns "". The finally block still releases
				// the connection.
				if(statusCode != 200){
					 Log.i("NewLearningAndroid", "---responseBody="+ method.getResponseBodyAsString() + "");
					 return "";
				}
				// 判断访问的状态码
				if (statusCode == 200) {
					resultcookies = client.getState().getCookies();
					String tmpcookies = "";
					for (Cookie ck : resultcookies) {
						// Joins cookies as each toString plus ";". Two cookies X and Y give
						// "X;Y;".
						tmpcookies += ck.toString() + ";";
					}
					// 保存cookie
					if (appContext != null && tmpcookies != "") {
						appContext.setProperty("cookie", tmpcookies);
						appCookie = tmpcookies;
					}
				}
				return method.getResponseBodyAsString();
				
		} catch (HttpException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			// 释放连接
			method.releaseConnection();
		}
	}
	private static HttpClient getHttpClient() {
		HttpClient client = new HttpClient();
		// 设置 HttpClient 接收 Cookie,用与浏览器一样的策略
		client.getParams().setCookiePolicy("compatibility");
		// 设置 默认的超时重试处理策略
		client.getParams().setParameter("http.method.retry-handler",
				new DefaultHttpMethodRetryHandler());
		// 设置 连接超时时间
		client.getHttpConnectionManager().getParams()
				.setConnectionTimeout(TIMEOUT_CONNECTION);
		// 设置 读数据超时时间
		client.getHttpConnectionManager().getParams()
				.setSoTimeout(TIMEOUT_SOCKET);
		// 设置 字符集
		client.getParams().setContentCharset(UTF_8);
		return client;
	}
	private static PostMethod getHttpPost(String url, String cookie){
		PostMethod httpPost = new PostMethod(url);
		// 设置 请求超时时间  
		httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
		// The Host header is this fixed value and is not taken from url.
		httpPost.setRequestHeader("Host", "api.example");
		httpPost.setRequestHeader("Connection", "Keep-Alive");
		httpPost.setRequestHeader("Cookie", cookie);
		return httpPost;
	}
	/** 
	 * 上传文件 
	 * @param requestURL 
	 * @param params 需要上传的信息 
	 * @param files 需要上传的文件 
	 * @return 服务器返回的字符串 
	 * @throws IOException 
	 */  
	public String post(String requestURL, Map<String, String> params,Map<String, File> files) throws IOException {  
		// A random boundary per request separates the parts. It appears in the Content-Type header
		// and before every part.
		String BOUNDARY = UUID.randomUUID().toString(); 
		String PREFIX = "--", LINE_END = "\r\n";  
		String CONTENT_TYPE = "multipart/form-data";   
		String CHARSET = "UTF-8";  
		String result = "";  
		URL url = new URL(requestURL);  
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
		// TIMEOUT_CONNECTION (10 s) is used here as the read timeout. No connect timeout is set.
		conn.setReadTimeout(TIMEOUT_CONNECTION);  
		conn.setDoInput(true);//允许输入流
		conn.setDoOutput(true);//允许输出流
		conn.setUseCaches(false);//不允许使用缓存
		conn.setRequestMethod("POST");//请求方式
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");
		conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY); 

		StringBuilder sb = new StringBuilder();  
		// params must not be null here, because entrySet is called on it directly. files is
		// checked for null further down.
		for (Map.Entry<String, String> entry : params.entrySet()) {//构建表单字段内容  
			sb.append("--");  
			sb.append(BOUNDARY);  
			sb.append("\r\n");  
			// For key "a" with value "1" and boundary B, this writes "--B", a Content-Disposition
			// line naming "a", the text/plain and 8bit headers, a blank line, then "1" and a CRLF.
			sb.append("Content-Disposition: form-data; name=\""+ entry.getKey() + "\"\r\n");  
			sb.append("Content-Type: text/plain; charset="+CHARSET+"\r\n");  
			sb.append("Content-Transfer-Encoding: 8bit"+"\r\n");  
			sb.append("\r\n");  
			sb.append(entry.getValue());  
			sb.append("\r\n");  
		}

		DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());  
		// getBytes uses the platform default charset.
		outStream.write(sb.toString().getBytes());
		if( files != null ){//发送文件数据
			for (Map.Entry<String, File> file : files.entrySet()) {  
				StringBuilder sb1 = new StringBuilder();
				sb1.append("--");  
				sb1.append(BOUNDARY);  
				sb1.append("\r\n");
				// Every file part uses the field name "uploadfile", whatever its map key. The
				// filename comes from File.getName.
				sb1.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\""+file.getValue().getName()+"\"" + "\r\n");  
				sb1.append("Content-Type: application/octet-stream; charset="+CHARSET+"\r\n");  
				sb1.append("\r\n");
				outStream.write(sb1.toString().getBytes());
			
				InputStream is = new FileInputStream(file.getValue());  
				byte[] buffer = new byte[1024];  
				int len = 0;  
				// Copies the file in 1024-byte chunks, then writes a CRLF to end the part.
				while ((len = is.read(buffer)) != -1) {  
					outStream.write(buffer, 0, len);  
				}  
				is.close();  
				outStream.write("\r\n".getBytes());  
			}
		}
		// Closing delimiter "--B--\r\n" marks the end of the multipart body.
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();//数据结束标志
		outStream.write(end_data); 
		outStream.flush(); 
		int responseCode=conn.getResponseCode(); 
		// HttpURLConnection throws IOException from getInputStream for error statuses. Other codes
		// besides 200 leave the result as "".
		InputStream responseStream=conn.getInputStream();
		StringBuilder reBuilder =new StringBuilder();
		if(responseCode==200){
			int ch;
			InputStreamReader responseReader = new InputStreamReader(responseStream, CHARSET);
			// Reads the body one char at a time, decoded as UTF-8.
			while((ch=responseReader.read())!=-1){
				reBuilder.append((char)ch);
			}
		}

		result = reBuilder.toString();
		outStream.close(); //关闭数据流
		conn.disconnect();//断开连接
		return result;
	}
}
