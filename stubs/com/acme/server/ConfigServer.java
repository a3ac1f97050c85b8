package com.acme.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel's config server (outside code): serves base/commonConfig on the local
 * server, answering the entries a run set as one flat JSON object of strings.
 */
public final class ConfigServer {

    private static final Map<String, String> config = new HashMap<>();

    /** Sets one entry of the common config and routes base/commonConfig. */
    public static synchronized void set(String key, String value) {
        config.put(key, value);
        LocalServer.route("/base/commonConfig", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body;
                synchronized (ConfigServer.class) {
                    body = new JSONObject(config).toString();
                }
                LocalServer.respond(exchange, 200, body);
            }
        });
    }
}
