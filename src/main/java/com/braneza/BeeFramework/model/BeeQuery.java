/*
 * Keeps the environment and both base URLs that setup receives; serviceUrl picks one, and callers
 * append a page path to it. post runs on a cached thread pool: it form-encodes the fields in
 * UTF-8, sends them, and reads the whole body, taking the error stream for codes from 400. It then
 * parses that body as one JSON object. Any exception on the way becomes a null object with a
 * NETWORK_ERROR status, and the callback is always posted once to the main looper.
 */
package com.braneza.BeeFramework.model;

import android.os.Handler;
import android.os.Looper;

import com.external.androidquery.callback.AjaxStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Where the shop's API is and how a request reaches it: a form POST sent off the main thread,
 * whose answer comes back on the main thread.
 */
public class BeeQuery {

    /**
     * Until setup runs, environment is 0, so serviceUrl returns the dev URL, which is still null.
     */
    private static int environment;
    private static String productServiceUrl;
    private static String devServiceUrl;

    /**
     * Posts run in parallel, so answers can come back in a different order from their requests.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Callback {
        void callback(String url, JSONObject jo, AjaxStatus status);
    }

    /**
     * Called once at start with the settings; environment 1 selects the product URL.
     */
    public static void setup(int env, String productUrl, String devUrl) {
        environment = env;
        productServiceUrl = productUrl;
        devServiceUrl = devUrl;
    }

    public static int environment() {
        return environment;
    }

    public static String serviceUrl() {
        // Any value other than 1, such as 0 or 2, selects the dev URL.
        return environment == 1 ? productServiceUrl : devServiceUrl;
    }

    /**
     * Posts the fields to url. The callback gets the parsed answer, or a null answer and an
     * AjaxStatus.NETWORK_ERROR status when none could be read.
     */
    public static void post(final String url, final Map<String, String> params, final Callback callback) {
        // The handler is bound to the main looper rather than the caller's thread, so the callback
        // can touch views whichever thread called post.
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jo = null;
                AjaxStatus status;
                try {
                    StringBuilder body = new StringBuilder();
                    // For example, {"sid":"a b","q":null} gives "sid=a+b&q=", with the pairs in
                    // the map's iteration order.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // A connect that takes more than 10 s, or a read that takes more than 20 s,
                    // throws and is reported as NETWORK_ERROR.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // For failing codes, the error stream keeps the server's JSON body. When that
                    // stream is null, the loop reads nothing and the empty body fails to parse.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    status = new AjaxStatus(code, conn.getResponseMessage());
                    // A body that isn't one JSON object throws here, so the catch replaces the
                    // HTTP status with NETWORK_ERROR, even for code 200.
                    jo = new JSONObject(bytes.toString("UTF-8"));
                } catch (Exception e) {
                    // An exception with no message gives the text "null".
                    status = new AjaxStatus(AjaxStatus.NETWORK_ERROR, String.valueOf(e.getMessage()));
                }
                final JSONObject answer = jo;
                final AjaxStatus outcome = status;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(url, answer, outcome);
                    }
                });
            }
        });
    }
}
