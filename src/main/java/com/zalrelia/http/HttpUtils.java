/*
 * Sends form-encoded requests through one lazily built Apache HttpClient shared by all callers.
 * request() turns the map into name-value pairs, picks POST or GET and executes on the shared
 * client. The client pools connections across threads and gives up on connect or read after 20 s.
 * Callers must consume each response body so that its connection returns to the pool.
 */
package com.zalrelia.http;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtils {

	/**
	 * In milliseconds, used for both the connect timeout and the socket read timeout.
	 */
	private static final int TIMEOUT = 20000;

	private static HttpClient client;

	/**
	 * The one client, whose https sockets come from SSLSocketFactoryEx.
	 */
	public static synchronized HttpClient getHttpClient() throws Exception {
		if (client != null) {
			return client;
		}
		// A KeyStore must be loaded before use. load(null, null) gives an empty store, which is
		// what SSLSocketFactoryEx receives.
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		trustStore.load(null, null);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", new SSLSocketFactoryEx(trustStore), 443));
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		// The thread-safe manager lets several request threads share this one client.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
		client = new DefaultHttpClient(manager, params);
		return client;
	}

	/**
	 * Sends the params form-encoded: in the body for "post", in the query otherwise.
	 */
	public static HttpResponse request(String method, String url, Map<String, String> params)
			throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// A null map throws here. An empty map gives a POST with an empty body, or a GET whose URL
		// ends in "?".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		HttpUriRequest request;
		// The match is exact and case-sensitive, so "POST" or a null method goes as GET.
		if ("post".equals(method)) {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			request = post;
		} else {
			// For example, pairs k=1 and n=a b append "?k=1&n=a+b", in the map's iteration order.
			request = new HttpGet(url + "?" + URLEncodedUtils.format(pairs, "UTF-8"));
		}
		return getHttpClient().execute(request);
	}

	/**
	 * Returns null when reading fails. The stream holds its pooled connection until it is closed
	 * or read to the end.
	 */
	public static InputStream getInputStreamResponse(HttpResponse response) {
		try {
			return response.getEntity().getContent();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
