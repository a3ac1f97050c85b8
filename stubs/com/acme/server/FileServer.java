package com.acme.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the download server (outside code): serves the bytes a run gives it at
 * /files/<name> on the local server; an unknown name answers 404.
 */
public final class FileServer {

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static void serve(String name, byte[] bytes) {
        FILES.put(name, bytes);
        LocalServer.route("/files/", exchange -> {
            byte[] file = FILES.get(exchange.getRequestURI().getPath().substring("/files/".length()));
            LocalServer.respond(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
    }
}
