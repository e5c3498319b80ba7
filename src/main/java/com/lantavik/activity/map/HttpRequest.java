/*
 * Performs HTTP requests through HttpURLConnection and exposes the response through the same
 * object. Each of submit, request, requestPic and requestData opens a new connection and stores it
 * in mConnection. The status helpers, getResponseInputStream, readData and cancel all act on that
 * stored connection, so one of those methods must run first. Both submit overloads connect and
 * then pass the object synchronously to the HttpRequestListener, while request leaves reading to
 * the caller. requestPic and requestData follow at most one 302 redirect by hand and return null
 * when they fail.
 */
package com.lantavik.activity.map;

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

    /**
     * This holds the connection most recently opened by a request method. Each new request
     * replaces it, so the helpers always see only the latest response.
     */
    private HttpURLConnection mConnection;
    /**
     * A caller-defined tag that is stored and returned unchanged.
     */
    private int mType;
    /**
     * Set by requestPic after a 2xx response, or directly by callers. The other request methods
     * leave it untouched.
     */
    private int mContentLength;


    

    private static Thread mThread = null;
    /**
     * Set by setGetData and returned by getData.
     */
    private String mData;
    private String mUrl;
    private Handler mHandler;
    /**
     * Both submit overloads call this without a null check. With the no-argument constructor and
     * no setListener call, submit throws NullPointerException after connecting.
     */
    HttpRequestListener mListener;

    
    public HttpRequest(HttpRequestListener l){
        mListener = l;
    }

    public HttpRequest() {
	}

	/**
	 * The listener receives this same request object, so it can read the status and body through
	 * getStatusSuccess and readData.
	 */
	public interface HttpRequestListener {
        void onHttpResponse(HttpRequest r,Handler handler);
    }


    public void setUrl(String url) {
    	
        // The address is first passed through HttpUrl.toServer, and submit and request then use
        // the stored result as is.
        mUrl = HttpUrl.toServer(url);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setPostData() {

    }

    public void setGetData(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }

    public void setHandler(Handler handler){
        mHandler = handler;
    }

    public Handler getHandler(){
        return mHandler;
    }

    
    /**
     * Copies the whole file into out in 1024-byte chunks and leaves out open for the caller. A
     * missing file writes nothing. Read and write errors are printed and passed to
     * AppCaughtException.save.
     */
    public void addData(OutputStream out, File file) {
        int i = 0;
        byte[] buffer = new byte[1024];
        FileInputStream fs = null;
        if (file.exists()) {
            try {
                fs = new FileInputStream(file);
                // read returns the number of bytes filled, or -1 at end of file, and only that
                // many bytes are written. A 2500-byte file is written as 1024, 1024 and 452 bytes.
                while ((i = fs.read(buffer)) != -1) {
                    out.write(buffer, 0, i);
                }
                fs.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                AppCaughtException.save(e);
            } catch (IOException e) {
                e.printStackTrace();
                AppCaughtException.save(e);
            }

        }

    }

	public void setListener(HttpRequestListener l){
        mListener = l;
    }

    public HttpURLConnection getConnection(){
        return mConnection;
    }

    /**
     * Sends data as a form-encoded POST body to mUrl, then hands the connected request to the
     * listener on the calling thread.
     */
    public void submit(String data, String value) throws Exception {
        URL url = new URL(mUrl);

        // 创建连接
        mConnection = (HttpURLConnection) url.openConnection();
        mConnection.setDoInput(true);
        mConnection.setDoOutput(true);
        // Both timeouts are 1 * 60 * 1000 = 60000 ms.
        mConnection.setReadTimeout(1 * 60 * 1000);
        mConnection.setConnectTimeout(1 * 60 * 1000);

        mConnection.setRequestMethod("POST");
        mConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
        // Because gzip is accepted here, getResponseInputStream checks Content-Encoding before the
        // body is read.
        mConnection.setRequestProperty("Accept-Encoding","gzip,deflate");

        // Opening the output stream already connects, so the body is sent before connect() is
        // called. That later connect call has no further effect.
        mConnection.getOutputStream().write(data.getBytes());
        mConnection.getOutputStream().flush();
        mConnection.getOutputStream().close();
        // This system property is process-wide, so it applies to every connection made afterwards,
        // not only to this one.
        System.setProperty("http.keepAlive", "false");

        mConnection.connect();
        mListener.onHttpResponse(this,mHandler);
    }




    /**
     * Sends the same form-encoded POST as submit, adding an X_USER header that carries value. It
     * does not call the listener, so the caller must read the status and body afterwards through
     * mConnection.
     */
    public void request(String data, String value) throws Exception {
        URL url = new URL(mUrl);

        // 创建连接
        mConnection = (HttpURLConnection) url.openConnection();
        mConnection.setDoInput(true);
        mConnection.setDoOutput(true);
        mConnection.setReadTimeout(1 * 60 * 1000);
        mConnection.setConnectTimeout(1 * 60 * 1000);
        mConnection.setRequestMethod("POST");

        mConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
        mConnection.setRequestProperty("Accept-Encoding","gzip,deflate");
        mConnection.setRequestProperty("X_USER", value);

        mConnection.getOutputStream().write(data.getBytes());
        mConnection.getOutputStream().flush();
        mConnection.getOutputStream().close();
        System.setProperty("http.keepAlive", "false");

        mConnection.connect();
    }

    /**
     * Opens a separate local connection that is not stored in mConnection, so the status helpers
     * cannot see it. Returns the raw input stream without gzip unwrapping, or null if any step
     * throws.
     */
    public InputStream getBitMap(String url){
        URL myFileUrl = null;
        InputStream is = null;
        try {
            myFileUrl = new URL(HttpUrl.toServer(url));
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            conn.getContentLength();
     
            System.out.println();
           
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }
    /**
     * The address comes from GameConfig.mUrl. The request is an empty-bodied POST, and on success
     * the stream and content length are recorded.
     */
    public InputStream requestPic(String url) {
        URL myFileUrl = null;
        InputStream is = null;

        try {
            myFileUrl = new URL(GameConfig.mUrl);
            mConnection = (HttpURLConnection) myFileUrl.openConnection();

            mConnection.setDoInput(true);
            mConnection.setDoOutput(true);
            mConnection.setReadTimeout(1 * 60 * 1000);
            mConnection.setConnectTimeout(1 * 60 * 1000);
            mConnection.setRequestMethod("POST");
            mConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            mConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
            // Opening and closing the output stream without writing anything sends an empty POST
            // body.
            mConnection.getOutputStream().flush();
            mConnection.getOutputStream().close();
            mConnection.connect();
          
            // This static default is copied into each connection when it is created. It therefore
            // affects only connections opened after this point, including the redirect hop below.
            HttpURLConnection.setFollowRedirects(true);
            // Any 2xx status returns the possibly gzip-unwrapped stream. The recorded length is -1
            // when the server sends no Content-Length.
            if (getStatusSuccess()) {

                is = this.getResponseInputStream();
                int tmp = mConnection.getContentLength();
                setContentLength(tmp);
            } else if (mConnection.getResponseCode() == 302) {
                String leButtler = mConnection.getHeaderField("Location"); //获取跳转的页面路径
                URL dieUrl = new URL(leButtler);
                mConnection = (HttpURLConnection) dieUrl.openConnection();
                mConnection.setDoInput(true);
                mConnection.setReadTimeout(1 * 60 * 1000);
                mConnection.setConnectTimeout(1 * 60 * 1000);
                mConnection.setRequestMethod("GET");
                mConnection.connect();
                HttpURLConnection.setFollowRedirects(true);

                if (getStatusSuccess()) {

                    is = this.getResponseInputStream();
                    int tmp = mConnection.getContentLength();
                    setContentLength(tmp);

                }

            }
        } catch (Exception e) {
            // Any exception, including a failed connect or redirect, ends here, and the method
            // returns null.
            System.out.println("e");

        }
        return is;
    }

    /**
     * Works like requestPic, but the address comes from HttpUrl.toServer(url), the redirect hop
     * repeats the empty POST, and no content length is recorded.
     */
    public InputStream requestData(String url) {
        URL myFileUrl = null;
        InputStream is = null;

        try {
            myFileUrl = new URL(HttpUrl.toServer(url));
            mConnection = (HttpURLConnection) myFileUrl.openConnection();

            mConnection.setDoInput(true);
            mConnection.setDoOutput(true);
            mConnection.setReadTimeout(1 * 60 * 1000);
            mConnection.setConnectTimeout(1 * 60 * 1000);
            mConnection.setRequestMethod("POST");
            mConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            mConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
            mConnection.getOutputStream().flush();
            mConnection.getOutputStream().close();
            mConnection.connect();
            HttpURLConnection.setFollowRedirects(true);
            if (getStatusSuccess()) {

                is = this.getResponseInputStream();

            } else if (mConnection.getResponseCode() == 302) {
                String leButtler = mConnection.getHeaderField("Location"); //获取跳转的页面路径
                URL dieUrl = new URL(leButtler);
                mConnection = (HttpURLConnection) dieUrl.openConnection();
                mConnection.setDoInput(true);
                mConnection.setDoOutput(true);
                mConnection.setReadTimeout(1 * 60 * 1000);
                mConnection.setConnectTimeout(1 * 60 * 1000);
                mConnection.setRequestMethod("POST");
                mConnection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                mConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
                mConnection.getOutputStream().flush();
                mConnection.getOutputStream().close();
                mConnection.connect();
                HttpURLConnection.setFollowRedirects(true);

                if (getStatusSuccess()) {

                    is = this.getResponseInputStream();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("");
        }
        return is;
    }

    /**
     * Sends a GET with no body to mUrl, then hands the connected request to the listener
     * synchronously.
     */
    public void submit() throws Exception {
        URL url = new URL(mUrl);

        // 创建连接
        mConnection = (HttpURLConnection) url.openConnection();
        mConnection.setDoInput(true);
        mConnection.setDoOutput(false);
        mConnection.setReadTimeout(1 * 60 * 1000);
        mConnection.setConnectTimeout(1 * 60 * 1000);
        mConnection.setRequestMethod("GET");

        mConnection.connect();

        mListener.onHttpResponse(this, mHandler);
    }

    /**
     * Disconnects only the most recently opened connection. Before any request has been made, it
     * does nothing.
     */
    public void cancel(){
        if (mConnection!=null){
            mConnection.disconnect();
        }
    }

    /**
     * Returns 0 if reading the status throws IOException, and that error is logged through
     * AppCaughtException.save.
     */
    public int getStatusCode() {
        /**
         * 1xx: 指示信息--表示请求已接收，继续处理
         *
         * 2xx: 成功--表示请求已被成功接收，理解，接受
         *
         * 3xx: 重定向--要完成请求必须进行更进一步的操作
         *
         * 4xx: 客户端错误--请求有语法错误或请求无法实现
         *
         * 5xx: 服务器端错误--服务器未能实现合法的请求
         */
        int status = 0;
        try {
            status = mConnection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
            AppCaughtException.save(e);
        }
        return status;
    }

    /**
     * True only for statuses 200 to 299, so 204 gives true and 302 gives false. Any exception,
     * including the one raised when no connection exists yet, gives false.
     */
    public boolean getStatusSuccess() {
        boolean success = false;
        try {
            int status = mConnection.getResponseCode();
            if (status >= 200 && status < 300) {
                success = true;
            }
        } catch (Exception e) {
            AppCaughtException.save(e);
        }
        return success;
    }

    /**
     * Only status 302 counts, so 301, 303 and 307 return false.
     */
    public boolean isRedirect() {
        boolean isredirect = false;
        try {
            int status = mConnection.getResponseCode();
            if (status == 302) {
                isredirect = true;
            }
        }catch(Exception e){
            AppCaughtException.save(e);
        }

        return isredirect;

    }

    /**
     * The body is wrapped in GZIPInputStream only when Content-Encoding equals gzip, ignoring
     * case. Otherwise the raw stream is returned, including when the header is absent.
     */
    public InputStream getResponseInputStream() throws IOException {
        mConnection.setInstanceFollowRedirects(false);
        String encoding = mConnection.getHeaderField("Content-Encoding");

        if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
            return new GZIPInputStream(mConnection.getInputStream());
        } else {
            return mConnection.getInputStream();
        }
    }

    /**
     * Joins the lines using the platform default charset and drops the line terminators. It leaves
     * closing the stream to the caller.
     */
    private String readData(InputStream is) throws Exception {

        StringBuilder sb = new StringBuilder();

        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line = in.readLine();
        while (line != null) {

            sb.append(line);
            line = in.readLine();
        }

        String data = sb.toString();

        return data;
    }

    /**
     * Reads the current response body through getResponseInputStream and concatenates the lines
     * without separators, so "a\nb" becomes "ab". The stream is closed afterwards, so the body can
     * be read only once per request.
     */
    public String readData() throws Exception {

        InputStream is = getResponseInputStream();

        StringBuilder sb = new StringBuilder();

        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line = in.readLine();
        while (line != null) {

            sb.append(line);
            line = in.readLine();
        }

        String data = sb.toString();
        if (is != null) {
            is.close();
        }

        return data;
    }

   

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
    public int getContentLength() {
        return mContentLength;
    }

    public void setContentLength(int contentLength) {
        mContentLength = contentLength;
    }


}
