package com.acme.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's web servers (outside code): one HTTP server on this machine, at the
 * port of the system property "localserver.port". Each service stand-in adds its paths with
 * route(); the settings that point the app's base URLs here are system properties too.
 */
public final class LocalServer {

    private static HttpServer server;

    public static synchronized void route(String path, HttpHandler handler) {
        if (server == null) {
            try {
                int port = Integer.parseInt(System.getProperty("localserver.port", "18765"));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("local server cannot start", e);
            }
        }
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException ignored) {
            // not routed yet
        }
        server.createContext(path, handler);
    }

    /** The form or query params of a request, decoded. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                query = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    public static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void respond(HttpExchange exchange, int status, String body) throws IOException {
        respond(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }
}
