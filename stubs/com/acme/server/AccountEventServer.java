package com.acme.server;

import com.sun.net.httpserver.HttpHandler;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account-event server (outside code): game-login and game-echo answer a player,
 * by the posted openid, with the account type and minutes left that the run set for them, as one
 * flat JSON object. A player the run set nothing for is unknown: status 404.
 */
public final class AccountEventServer {

    public static final String PROMPT = "您今日的游戏时间已用完，请明天再来。";
    public static final int POLL_MINUTES = 15;

    private static final Map<String, int[]> ACCOUNTS = new ConcurrentHashMap<>();

    static {
        HttpHandler handler = exchange -> {
            String openId = LocalServer.params(exchange).get("openid");
            int[] account = openId == null ? null : ACCOUNTS.get(openId);
            if (account == null) {
                LocalServer.respond(exchange, 404, "unknown player");
                return;
            }
            LocalServer.respond(exchange, 200, "{\"uuid\":\"" + UUID.nameUUIDFromBytes(openId.getBytes())
                    + "\",\"accountType\":" + account[0] + ",\"countdownMinutes\":" + account[1]
                    + ",\"pollIntervalMinutes\":" + POLL_MINUTES + ",\"prompt\":\"" + PROMPT + "\"}");
        };
        LocalServer.route("/account-event/union/game-login", handler);
        LocalServer.route("/account-event/union/game-echo", handler);
    }

    /** Sets what both paths answer for the player from now on. */
    public static void setAccount(String openId, int accountType, int minutesLeft) {
        ACCOUNTS.put(openId, new int[]{accountType, minutesLeft});
    }
}
