/*
 * Sends a signed form POST on a worker thread and turns the answer into a ParsedEntity. request
 * runs post and then the caller's parser inside one try. Any failure along the way, whether
 * connecting, writing, reading, an error status or parsing, reaches onDataLoadFailed, and only a
 * parsed result reaches onDataLoadSucceeded. Either callback runs on the worker thread, not the
 * caller's.
 */
package com.vivo.unionsdk.net;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Posts form params with their sign on a worker thread and answers the callback there.
 */
public class DataRequester {

    /**
     * Any exception it throws becomes a load failure; a null result is passed on as a success.
     */
    public interface Parser {
        ParsedEntity parseData(String body) throws Exception;
    }

    /**
     * An answer that cannot be read, an HTTP error status included, goes to onDataLoadFailed.
     */
    public static void request(final String url, final HashMap params, final DataLoadCallback callback, final Parser parser) {
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                ParsedEntity data;
                try {
                    data = parser.parseData(post(url, params));
                } catch (Exception e) {
                    callback.onDataLoadFailed(new DataLoadError(e.toString()));
                    return;
                }
                // This is outside the try, so an exception from the success callback is not turned
                // into a failure call.
                callback.onDataLoadSucceeded(data);
            }
        });
    }

    private static String post(String url, HashMap params) throws Exception {
        // The sign covers the values in the map's order, so the form keeps that order and ends
        // with the sign pair.
        String[] sign = UrlHelpers.getSignParamForPostRequest(params);
        LinkedHashMap form = new LinkedHashMap(params);
        form.put(sign[0], sign[1]);
        // The body is the built string without its first character; an empty string here would
        // throw and end as a load failure.
        byte[] body = UrlHelpers.appendParams("", form).substring(1).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // HttpURLConnection throws here for an error status such as 404, which is how those
            // answers reach onDataLoadFailed.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8 whatever charset the server names.
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
