/*
 * Sends a request to the server: POSTs its parameters as a UTF-8 form and returns the reply's
 * body, or null when nothing came back.
 */
package com.obmetro.sdk.utils.helper;

import com.obmetro.sdk.entity.request.BaseRequest;
import com.obmetro.sdk.utils.OkLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CryptoHelper {

    /**
     * An eager singleton with no fields of its own; each send opens and closes its own connection.
     */
    private static final CryptoHelper INSTANCE = new CryptoHelper();

    private CryptoHelper() {
    }

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    public String send(BaseRequest request) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // Builds key=value pairs joined by '&', with each key and value URL-encoded as UTF-8:
            // {a: "x y", b: "1"} gives "a=x+y&b=1" (order follows the map's iteration).
            for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // Both limits are 10 seconds; when one runs out an exception is thrown and the catch
            // returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            // setDoOutput(true) must come before getOutputStream so that the form can be sent as
            // the POST body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an HTTP error status, so such replies also end as null
            // rather than as an error body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the reply declares.
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            // Every failure (encoding, connect, timeout, error status) is logged with the URL and
            // turned into null, which callers must check.
            OkLogger.e("request failed: " + request.getUrl() + " " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and failure alike, after try-with-resources has closed the
                // streams.
                connection.disconnect();
            }
        }
    }
}
