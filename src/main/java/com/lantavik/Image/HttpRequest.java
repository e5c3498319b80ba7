/*
 * Wraps one HttpURLConnection per request so callers can send a form POST or a GET and then read
 * status and body through the same object. setUrl, setHandler and setListener come first; submit
 * or request then open the connection into mConnection. Every status and read method
 * (getStatusCode, getStatusSuccess, isRedirect, getResponseInputStream, readData) works on
 * whichever connection was opened last, so they only make sense after one of submit, request or
 * re1 has run. requestPic keeps its connection local, and none of those methods see it.
 */
package com.lantavik.Image;

import com.lantavik.activity.map.HttpUrl;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpRequest {
	private static Thread mThread = null;
	/**
	 * Called by both submit overloads right after connect, so it must be set through the
	 * constructor or setListener before either is used.
	 */
	HttpRequestListener mListener;
	/**
	 * Null until submit, request or re1 runs; re1 replaces it again when it follows a 302.
	 */
	private HttpURLConnection mConnection;
	private String mUrl;
	private Handler mHandler;
	private String mData;

	/**
	 * Stored for callers only; nothing in this class reads it.
	 */
	private int mType;
	/**
	 * Set only by re1 from the response's Content-Length, which is -1 when the server sends none;
	 * it stays 0 until then.
	 */
	private int mContentLength;

	public static interface HttpRequestListener {
		/**
		 * Invoked on the thread that called submit, with the handler from setHandler, so the
		 * listener can read the response here and post results to that handler.
		 */
		public void onHttpResponse(final HttpRequest req, final Handler handler);
	}

	public HttpRequest(HttpRequestListener listener) {
		this.mListener = listener;
	}

	public HttpRequest() {

	}

	/**
	 * submit and request open mUrl exactly as stored, so any mapping of the address happens only
	 * here.
	 */
	public void setUrl(String url) {
		this.mUrl = HttpUrl.toServer(url);
	}

	public String getUrl() {
		return this.mUrl;
	}

	public void setPostData() {

	}

	public void setGetData(String data) {
		this.mData = data;
	}

	public String getData() {
		return this.mData;
	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public Handler getHandler() {
		return this.mHandler;
	}

	/**
	 * Copies the file into out in 1 KB chunks and does nothing if the file is missing. It does not
	 * close out, so the caller can keep writing to it. I/O errors are printed and passed to
	 * AppCaughtException.save instead of being thrown.
	 */
	public void addData(OutputStream out, File file) {
		if (!file.exists())
			return;
		try {
			byte[] buffer = new byte[1024];
			FileInputStream fis = new FileInputStream(file);
			int len = -1;

			while ((len = fis.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			AppCaughtException.save(e);
		} catch (IOException e) {
			e.printStackTrace();
			AppCaughtException.save(e);
		}
	}

	public void setListener(HttpRequestListener listener) {
		mListener = listener;
	}

	public HttpURLConnection getConnection() {
		return mConnection;
	}

	/**
	 * Sends param as a form-encoded POST body and par as the X_USER header. It then hands this
	 * object to the listener, which reads the response through the status and read methods.
	 */
	public void submit(String param, String par) throws Exception {
		URL url = new URL(mUrl);
		mConnection = (HttpURLConnection) url.openConnection();
		mConnection.setDoInput(true);
		mConnection.setDoOutput(true);
		mConnection.setReadTimeout(60000);
		mConnection.setConnectTimeout(60000);
		mConnection.setRequestMethod("POST");
		mConnection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		mConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
		mConnection.setRequestProperty("X_USER", par);
		// getBytes uses the platform default charset, so param must already be URL-encoded form
		// text, for example "a=1&b=2".
		mConnection.getOutputStream().write(param.getBytes());
		mConnection.getOutputStream().flush();
		mConnection.getOutputStream().close();
		// This is a JVM-wide system property, so it applies to every later connection in the
		// process, not just this one.
		System.setProperty("http.keepAlive", "false");
		mConnection.connect();
		mListener.onHttpResponse(this, mHandler);
	}

	/**
	 * Same request as submit(String, String) but with no listener call; the caller reads the
	 * result itself afterwards.
	 */
	public void request(String param, String par) throws Exception {
		URL url = new URL(mUrl);
		mConnection = (HttpURLConnection) url.openConnection();
		mConnection.setDoInput(true);
		mConnection.setDoOutput(true);
		mConnection.setReadTimeout(60000);
		mConnection.setConnectTimeout(60000);
		mConnection.setRequestMethod("POST");
		mConnection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		mConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
		mConnection.setRequestProperty("X_USER", par);
		mConnection.getOutputStream().write(param.getBytes());
		mConnection.getOutputStream().flush();
		mConnection.getOutputStream().close();
		System.setProperty("http.keepAlive", "false");
		mConnection.connect();

	}

	/**
	 * Plain GET with the connection's default settings. Any IOException yields null. The stream is
	 * returned raw, with no gzip unwrapping.
	 */
	public InputStream requestPic(String param) {
		URL url;
		InputStream inputStream = null;
		try {
			url = new URL(HttpUrl.toServer(param));
			HttpURLConnection conn;
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			// 获取网络输入流
			inputStream = conn.getInputStream();
		} catch (IOException e) {

		}

		return inputStream;
	}

	/**
	 * POSTs an empty body to the mapped address. On a 2xx response it returns the body stream and
	 * records the content length. On a 302 it follows the Location header once with a GET. Any
	 * other status, or any exception, returns null.
	 */
	public InputStream re1(String param) {
		URL url = null;
		InputStream inputStream = null;
		try {
			url = new URL(HttpUrl.toServer(param));

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			mConnection = conn;
			mConnection.setDoInput(true);
			mConnection.setDoOutput(true);
			mConnection.setReadTimeout(60000);
			mConnection.setConnectTimeout(60000);
			mConnection.setRequestMethod("POST");
			mConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			mConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
			mConnection.getOutputStream().flush();
			mConnection.getOutputStream().close();
			mConnection.connect();

			// This is a static setting, so it affects every HttpURLConnection created afterwards
			// in the process.
			HttpURLConnection.setFollowRedirects(true);
			// 讀取302跳轉後的位址

			if (getStatusSuccess()) {
				inputStream = this.getResponseInputStream();
				int length = conn.getContentLength();
				this.setContentLength(length);
			} else {
				// Only one hop is followed: if the redirected GET answers 302 again, the inner
				// check fails and null is returned.
				if (mConnection.getResponseCode() == 302) {
					String location_url = mConnection
							.getHeaderField("Location");

					// A relative Location value makes this constructor throw; the outer catch
					// turns that into a null return.
					url = new URL(location_url);
					conn = (HttpURLConnection) url.openConnection();
					// Reassigned so getStatusSuccess and getResponseInputStream below read from
					// the redirected connection, not the original POST.
					mConnection = conn;
					conn.setDoInput(true);
					conn.setReadTimeout(60000);
					conn.setConnectTimeout(60000);
					conn.setRequestMethod("GET");
					// 修改连接控制,跳到下一页
					conn.connect();
					HttpURLConnection.setFollowRedirects(true);
					if (getStatusSuccess()) {
						inputStream = this.getResponseInputStream();
						int length = conn.getContentLength();
						this.setContentLength(length);
					}
				}

			}
		} catch (Exception e) {
			System.out.println("e");
		}
		return inputStream;
	}

	public void submit() throws Exception {
		URL url = new URL(mUrl);
		mConnection = (HttpURLConnection) url.openConnection();
		mConnection.setDoInput(true);
		mConnection.setDoOutput(false);
		mConnection.setReadTimeout(60000);
		mConnection.setConnectTimeout(60000);
		mConnection.setRequestMethod("GET");
		mConnection.connect();
		mListener.onHttpResponse(this, mHandler);
	}

	public void cancel() {
		if (mConnection != null)
			mConnection.disconnect();
	}

	/**
	 * Returns 0 when the response code cannot be read because of an IOException.
	 */
	public int getStatusCode() {
		int iStatus = 0;
		try {
			iStatus = mConnection.getResponseCode();

		} catch (IOException e) {
			e.printStackTrace();
			AppCaughtException.save(e);
		}
		return iStatus;
	}

	/**
	 * True for codes 200 to 299; for example 204 gives true and 302 gives false. Any exception
	 * counts as false.
	 */
	public boolean getStatusSuccess() {
		boolean status = false;
		try {
			int status_code = mConnection.getResponseCode();
			if (status_code >= 200 && status_code < 300) {
				status = true;
			}
		} catch (Exception e) {
			AppCaughtException.save(e);
		}
		return status;
	}

	/**
	 * Only 302 counts; 301, 303 and 307 return false.
	 */
	public boolean isRedirect() {
		boolean status = false;
		try {
			int status_code = mConnection.getResponseCode();
			if (status_code == 302) {
				status = true;
			}

		} catch (Exception e) {
			AppCaughtException.save(e);
		}
		return status;
	}

	/**
	 * Wraps the stream in GZIPInputStream only when Content-Encoding equals "gzip" in any letter
	 * case; any other value is returned as is.
	 */
	public InputStream getResponseInputStream() throws IOException {
		InputStream is = null;
		mConnection.setInstanceFollowRedirects(false);
		String encoding = mConnection.getHeaderField("Content-Encoding");
		if (null != encoding && encoding.equalsIgnoreCase("gzip")) {
			is = new GZIPInputStream(mConnection.getInputStream());
		} else {
			is = mConnection.getInputStream();
		}

		return is;
	}

	/**
	 * Joins all lines with their line breaks removed, so "a\nb" becomes "ab"; it does not close
	 * the stream.
	 */
	private String readData(InputStream is) throws Exception {
		StringBuilder sb = new StringBuilder();
		String strData = "";

		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String line = br.readLine();
		while (line != null) {
			sb.append(line);
			line = br.readLine();
		}
		strData = sb.toString();

		return strData;
	}

	/**
	 * Reads the whole response body (gzip-unwrapped if needed) in the default charset, joining
	 * lines without separators, then closes the stream.
	 */
	public String readData() throws Exception {
		InputStream is = this.getResponseInputStream();
		StringBuilder sb = new StringBuilder();
		String strData = "";

		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		String line = br.readLine();
		while (line != null) {
			sb.append(line);
			line = br.readLine();
		}
		strData = sb.toString();
		if (is != null) {
			is.close();
		}
		return strData;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int getContentLength() {
		return mContentLength;
	}

	public void setContentLength(int mContentLength) {
		this.mContentLength = mContentLength;
	}
}
