package com.acme.server;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the phone verification service (outside code), under /verification/ on the local
 * server. Answers are JSON: status gives {"verified":bool}; send-code and verify-code give
 * {"code":int,"msg":text}, code 0 on success. The SMS is not sent: a run reads the code from CODES.
 */
public final class VerificationServer {

    /** The last code sent to each phone number. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** The openIds that have verified a phone number. */
    public static final Set<String> VERIFIED = ConcurrentHashMap.newKeySet();

    public static void start() {
        LocalServer.route("/verification/status", exchange -> {
            boolean verified = VERIFIED.contains(LocalServer.params(exchange).get("openId"));
            LocalServer.respond(exchange, 200, "{\"verified\":" + verified + "}");
        });
        LocalServer.route("/verification/send-code", exchange -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            CODES.put(LocalServer.params(exchange).get("phone"), code);
            LocalServer.respond(exchange, 200, "{\"code\":0,\"msg\":\"验证码已发送\"}");
        });
        LocalServer.route("/verification/verify-code", exchange -> {
            Map<String, String> params = LocalServer.params(exchange);
            if (params.get("code").equals(CODES.get(params.get("phone")))) {
                VERIFIED.add(params.get("openId"));
                LocalServer.respond(exchange, 200, "{\"code\":0,\"msg\":\"验证成功\"}");
            } else {
                LocalServer.respond(exchange, 200, "{\"code\":1,\"msg\":\"验证码错误\"}");
            }
        });
    }
}
