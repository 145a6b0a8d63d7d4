/*
 * Runs each request on its own new thread and delivers the outcome on the main thread through a
 * Handler bound to the main Looper; a body is sent as a POST, no body means a plain GET, and the
 * listener's success flag is simply whether a response body was obtained.
 */
package com.midalin.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步HTTP请求：在工作线程中发送，在主线程中回调 ResponseListener
 */
public class RequestSender {

	private static final int TIMEOUT = 15000;

	private final ResponseListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public RequestSender(ResponseListener listener) {
		this.listener = listener;
	}

	/** GET 请求 */
	public void sendRequest(String url, int requestType) {
		execute(null, url, requestType);
	}

	/** POST 协议数据 */
	public void send(byte[] data, String url, int requestType) {
		execute(data, url, requestType);
	}

	private void execute(final byte[] data, final String url, final int requestType) {
		new Thread() {
			@Override
			public void run() {
				// body stays null on any exception, so network errors and timeouts reach the
				// listener as success false with null data.
				byte[] body = null;
				try {
					body = fetch(data, url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final byte[] result = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							// A null listener drops the result; the check runs on the main thread
							// after the request has finished.
							listener.onResponse(result != null, result, requestType);
						}
					}
				});
			}
		}.start();
	}

	private static byte[] fetch(byte[] data, String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			// Connect and read waits are each capped at 15 s, so a stalled server fails the
			// request instead of holding the thread indefinitely.
			conn.setReadTimeout(TIMEOUT);
			if (data != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}
			// Any status other than 200, such as 204 or 500, yields null and hence success false.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			in.close();
			return bos.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
