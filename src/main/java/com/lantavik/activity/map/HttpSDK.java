/*
 * Runs HTTP requests for the map screens on a shared five-thread pool and hands each outcome to an
 * ApiCallback on the thread that started the call. Each request method builds an HttpRequest with
 * this object as its listener, attaches a Handler created on the calling thread, and submits the
 * request to the pool. onHttpResponse, the listener method, turns a finished request into message
 * 1 for failure or message 2 carrying the body text, and the handler maps that to onSuccess or
 * onFailure. getInstance must run before any request method, because it creates the static pool
 * they submit to. Helpers for bitmap downloads, gzip-aware response streams and 2xx status checks
 * sit alongside.
 */
package com.lantavik.activity.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSDK implements HttpRequest.HttpRequestListener {
    /**
     * Set and read only through setCurrentActivity and getCurrentActivity; the getter hands it
     * back typed as Context.
     */
    private Activity mCurrentActivity;

    /**
     * Sends one request to url with param and reports through callback on the calling thread. A
     * transport failure or a non-2xx status gives onFailure with the network message and code 1. A
     * body whose error field is "0" gives onSuccess with the whole body and code 3. Any other
     * error value gives onFailure("获取失败！", 1). A body that is not JSON or has no error field gives
     * onFailure("请求失败", 4). For example, {"error":"5"} ends in code 1 and plain text ends in code
     * 4.
     */
    public void getRout(final String url, final String param, final ApiCallback callback) {
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread that has one, such as the main thread. Every callback then runs
        // there, not on the pool thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        callback.onFailure("网络连接失败，请检查网络设置！", 1);
                        break;
                    case 2:
                        // msg.obj holds the raw body string that onHttpResponse put there; when it
                        // is null the switch ends and no callback fires at all.
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                // This is a string comparison, so values such as "00" or " 0"
                                // count as failure.
                                if (error.equals("0")) {
                                    callback.onSuccess(res, 3);
                                } else {
                                    callback.onFailure("获取失败！", 1);
                                }
                            } catch (JSONException e) {
                                callback.onFailure("请求失败", 4);
                            }
                        }
                        break;
                }
            }
        };
        httpRequest.setHandler(handler);
        // Needs the pool created by getInstance; the blocking request occupies a pool thread
        // rather than the caller's thread.
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "";
                    httpRequest.submit(param, userParam);
                } catch (Exception e) {
                    // Any exception thrown during submit, network errors included, takes the same
                    // message-1 path as a bad status.
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Follows getRout's flow and codes, except that a non-zero error reports the server's msg text
     * instead of a fixed message. msg is read before error is tested, so a body without msg ends
     * in code 4 even when error is "0".
     */
    public void getScene(final String url, final String param, final ApiCallback callback) {
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        callback.onFailure("网络连接失败，请检查网络设置！", 1);
                        break;
                    case 2:
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                String errorMsg = json.getString("msg");
                                if (error.equals("0")) {
                                    callback.onSuccess(res, 3);
                                } else {
                                    callback.onFailure(errorMsg, 1);
                                }
                            } catch (JSONException e) {
                                callback.onFailure("请求失败", 4);
                            }
                        }
                        break;
                }
            }
        };
        httpRequest.setHandler(handler);
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "";
                    httpRequest.submit(param, userParam);
                } catch (Exception e) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Follows getScene's flow, but the body must also hold a biz field. biz is read before the
     * error test, so a body missing it ends in code 4 whatever error says. msg is read only when
     * error is not "0".
     */
    public void httpRequest(final String url, final String param, final ApiCallback callback) {
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        callback.onFailure("网络连接失败，请检查网络设置！", 1);
                        break;
                    case 2:
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                String result = json.getString("biz");
                                if (error.equals("0")) {
                                    callback.onSuccess(res, 3);
                                } else {
                                    String errorMsg = json.getString("msg");
                                    callback.onFailure(errorMsg, 1);
                                }
                            } catch (JSONException e) {
                                callback.onFailure("请求失败", 4);
                            }
                        }
                        break;
                }
            }
        };
        httpRequest.setHandler(handler);
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "";
                    httpRequest.submit(param, userParam);
                } catch (Exception e) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }
    //分享
    public void share(final String url, final String param, final ApiCallback callback) {
        // Maps results exactly as getRout does; only the url and param supplied by the caller
        // differ.
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        callback.onFailure("网络连接失败，请检查网络设置！", 1);
                        break;
                    case 2:
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                if (error.equals("0")) {
                                    callback.onSuccess(res, 3);
                                } else {
                                    callback.onFailure("获取失败！", 1);
                                }
                            } catch (JSONException e) {
                                callback.onFailure("请求失败", 4);
                            }
                        }
                        break;
                }
            }
        };
        httpRequest.setHandler(handler);
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "";
                    httpRequest.submit(param, userParam);
                } catch (Exception e) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Same result mapping as getRout: success only when error is "0", fixed failure text
     * otherwise, and code 4 for an unparsable body.
     */
    public void store(final String url, final String param, final ApiCallback callback) {
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        callback.onFailure("网络连接失败，请检查网络设置！", 1);
                        break;
                    case 2:
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                if (error.equals("0")) {
                                    callback.onSuccess(res, 3);
                                } else {
                                    callback.onFailure("获取失败！", 1);
                                }
                            } catch (JSONException e) {
                                callback.onFailure("请求失败", 4);
                            }
                        }
                        break;
                }
            }
        };
        httpRequest.setHandler(handler);
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "";
                    httpRequest.submit(param, userParam);
                } catch (Exception e) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Same flow and result codes as getRout, including the fixed "获取失败！" text for a non-zero
     * error.
     */
    public void getSceneComment(final String url, final String param, final ApiCallback callback) {
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        callback.onFailure("网络连接失败，请检查网络设置！", 1);
                        break;
                    case 2:
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                if (error.equals("0")) {
                                    callback.onSuccess(res, 3);
                                } else {
                                    callback.onFailure("获取失败！", 1);
                                }
                            } catch (JSONException e) {
                                callback.onFailure("请求失败", 4);
                            }
                        }
                        break;
                }
            }
        };
        httpRequest.setHandler(handler);
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "";
                    httpRequest.submit(param, userParam);
                } catch (Exception e) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Same flow and result codes as getRout; success passes the unparsed body string to onSuccess.
     */
    public void getRelate(final String url, final String param, final ApiCallback callback) {
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        callback.onFailure("网络连接失败，请检查网络设置！", 1);
                        break;
                    case 2:
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                if (error.equals("0")) {
                                    callback.onSuccess(res, 3);
                                } else {
                                    callback.onFailure("获取失败！", 1);
                                }
                            } catch (JSONException e) {
                                callback.onFailure("请求失败", 4);
                            }
                        }
                        break;
                }
            }
        };
        httpRequest.setHandler(handler);
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "";
                    httpRequest.submit(param, userParam);
                } catch (Exception e) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void requestData(String url) {
        final HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        String res = (String) msg.obj;
                        if (res != null) {
                            try {
                                JSONObject json = new JSONObject(res);
                                String error = json.getString("error");
                                if (error.equals("0")) {

                                } else {

                                }
                            } catch (JSONException e) {

                            }
                        }
                        break;
                }
            }
        };

        httpRequest.setHandler(handler);
        mexecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String userParam = "http://img.example/upload/00fb1548405f9a04.jpg";
                    returnBitMap(userParam);
                } catch (Exception e) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Downloads url synchronously and decodes it with BitmapFactory, so it has to run off the main
     * thread. It returns null when the URL is malformed (myFileUrl stays null and openConnection
     * then throws into the second catch), when connecting or reading fails, or when the bytes are
     * not a decodable image. Errors are only printed, never rethrown.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns a stream of decoded bytes. When Content-Encoding is gzip in any letter case, for
     * example "GZIP", the raw stream is wrapped in a GZIPInputStream. A missing header or any
     * other encoding returns the raw stream. The GZIPInputStream constructor reads the gzip header
     * straight away, so a body that is not valid gzip throws IOException here.
     */
    public InputStream getResponseInputStream(HttpURLConnection mConnection)
            throws IOException {
        InputStream inputStream;
        String encoding = mConnection.getHeaderField("Content-Encoding");
        boolean gzip = encoding != null && encoding.equalsIgnoreCase("gzip");
        if (gzip) {
            inputStream = new GZIPInputStream(mConnection.getInputStream());
        } else {
            inputStream = mConnection.getInputStream();
        }
        return inputStream;
    }

    /**
     * 判断请求结果是否正确
     *
     * @return true 请求成功
     */
    public boolean getStatusSuccess(HttpURLConnection mConnection) {
        // Starts false and turns true only for a 2xx code, so 204 passes while 304 or 404 fail. If
        // getResponseCode throws, the exception is printed and false is returned.
        boolean result = false;
        try {
            int status = mConnection.getResponseCode();
            // 服务器返回 2xx 即视为成功
            if (status >= 200 && status < 300) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 单例模式
    private static HttpSDK mInstance;
    // 线程池
    private static ExecutorService mexecutorService;

    /**
     * Only getInstance calls this; it replaces the single pool shared by every instance.
     */
    private static void setExecutorService(ExecutorService executorService) {
        mexecutorService = executorService;
    }

    private ExecutorService getExecutorService() {
        return mexecutorService;
    }

    public Context getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    /*
     * 单例模式
     */
    public static HttpSDK getInstance() {
        // Creates the singleton and the pool lazily. Each is checked on its own, so a cleared pool
        // is rebuilt even when the instance already exists. With five fixed threads, a sixth
        // request in flight waits in the pool's queue until a thread frees up.
        if (mInstance == null) {
            mInstance = new HttpSDK();
        }
        if (mexecutorService == null) {
            setExecutorService(Executors.newFixedThreadPool(5));
        }
        return mInstance;
    }

    /**
     * Turns a finished HttpRequest into one message for the given handler. It sends what 2, with
     * the readData body in obj, when getStatusSuccess holds and reading succeeds. It sends what 1
     * when the status check fails or readData throws. These two codes are the cases the request
     * methods' handlers switch on.
     */
    @Override
    public void onHttpResponse(HttpRequest request, Handler handler) {
        if (request.getStatusSuccess()) {
            try {
                String res = request.readData();
                Message msg = handler.obtainMessage(2);
                msg.obj = res;
                handler.sendMessage(msg);
            } catch (Exception e) {
                Message msg = handler.obtainMessage(1);
                handler.sendMessage(msg);
            }
        } else {
            Message msg = handler.obtainMessage(1);
            handler.sendMessage(msg);
        }
    }
}
