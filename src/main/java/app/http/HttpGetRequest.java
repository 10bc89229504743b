/*
 * Performs a blocking HTTPS GET: execute builds the query with buildUrl, sends each headers entry
 * as a request property, and returns the status code with the whole body as an HttpResponse.
 * headers starts empty and is public, so entries go in before execute.
 */
package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

    public final String url;
    public final HashMap params;
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        headers = new HashMap();
    }

    public final HttpResponse execute() throws IOException {
        // Thread check with the "isBlockingThread" predicate before any network I/O
        X4.l_2.a_2 companion = X4.l_2.d;
        X4.l_2.a_2.a(new X4.h_2(0, companion, X4.l_2.a_2.class, "isBlockingThread", "isBlockingThread()Z", 0), X4.i_2.d);
        HttpsURLConnection con = null;
        InputStream httpIn = null;
        try {
            // Query values are URL-encoded here, so params should hold raw values.
            String fullUrl = buildUrl(url, params);
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + fullUrl, null);
            }

            // The cast requires an https URL; an http URL gives a connection of another class, and
            // the cast throws ClassCastException.
            con = (HttpsURLConnection) new URL(fullUrl).openConnection();
            // Both timeouts are 10000 ms, so a stalled connect or read fails with an IOException
            // after 10 seconds each.
            con.setReadTimeout(10000);
            con.setConnectTimeout(10000);
            con.setRequestMethod("GET");

            for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
                con.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }

            // Start the query
            con.connect();

            int responseCode = con.getResponseCode();

            httpIn = con.getInputStream();

            String responseData = null;
            if (httpIn != null) {
                // Body text is decoded as UTF-8, whatever charset the server declares.
                Reader inputStream = new BufferedReader(new InputStreamReader(httpIn, "UTF-8"));
                // The 8192-char buffer is filled again and again until read returns -1, so bodies
                // of any length are collected.
                char[] inputBuffer = new char[8192];
                StringBuilder data = new StringBuilder();
                int charRead;
                while ((charRead = inputStream.read(inputBuffer)) != -1) {
                    data.append(inputBuffer, 0, charRead);
                }
                responseData = data.toString();
            }

            return new HttpResponse(responseCode, responseData);

        } finally {
            if (httpIn != null) {
                httpIn.close();
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public static String buildUrl(String url, HashMap params)
            throws UnsupportedEncodingException {

        StringBuilder sb = new StringBuilder();

        // Pairs come out in HashMap iteration order, which need not match insertion order, and
        // keys are appended without encoding.
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, String> first = it.next();
            sb.append(first.getKey()).append("=")
                    .append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");
        }

        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            sb.append("&").append(entry.getKey()).append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        // E.g. params q to "a b" and n to null give the suffix q=a+b&n= (order may vary); url base
        // then becomes base?q=a+b&n=, and base?x=1 becomes base?x=1&q=a+b&n=.
        String urlSuffix = sb.toString();
        // Empty params leave url untouched, with no trailing question mark.
        if (urlSuffix.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            return url + (url.endsWith("&") ? urlSuffix : "&" + urlSuffix);
        } else {
            return url + "?" + urlSuffix;
        }
    }
}
