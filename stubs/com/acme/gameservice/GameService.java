package com.acme.gameservice;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the channel's game service app (outside code), in process. It holds the account a
 * run signs in, the orders it took, the role reports, the secretary count, the vibration switch
 * and the light effects shown. It answers the SDK's client the way that service does: by a direct
 * answer, or by a command code with string params to the listener the client connected. Every
 * answer is posted to the main looper, as a reply from another process would arrive.
 */
public final class GameService {

    public interface CommandListener {
        void onCommand(int code, Map<String, String> params, String pkgName);
    }

    public interface LoginListener {
        void onLogin(Account account);

        void onCancel();
    }

    public interface Answer {
        void onAnswer(int code, Map<String, String> result);
    }

    /** A pay answer for an order that was paid; any other code means it was not. */
    public static final int PAID = 0;
    public static final int NOT_PAID = -1;

    /**
     * A player of the service, with what it knows of them.
     */
    public static class Account {
        public final String openId;
        public final String authToken;
        public final String userName;
        public int age = 18;
        public boolean realName = true;
        public boolean phoneBound = true;
        public boolean identityVerified = true;

        public Account(String openId, String authToken, String userName) {
            this.openId = openId;
            this.authToken = authToken;
            this.userName = userName;
        }
    }

    private static final GameService INSTANCE = new GameService();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, CommandListener> listeners = new HashMap<>();
    private final Map<String, Map<String, String>> unreportedOrders = new LinkedHashMap<>();
    private final List<Map<String, String>> roles = new ArrayList<>();
    private final List<Integer> lights = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private Account account;
    private LoginListener pendingLogin;
    private boolean paid;
    private boolean vibrateEnabled = true;
    private int secretaryUnread;
    private int transCount;

    public static GameService getInstance() {
        return INSTANCE;
    }

    // ---- what a run does to the service ----

    /** Signs a player in; a login screen left open answers with them. */
    public void signIn(Account account) {
        this.account = account;
        if (pendingLogin != null) {
            final LoginListener listener = pendingLogin;
            pendingLogin = null;
            post(() -> listener.onLogin(account));
        }
    }

    /** Closes an open login screen without signing in. */
    public void cancelLogin() {
        if (pendingLogin != null) {
            final LoginListener listener = pendingLogin;
            pendingLogin = null;
            post(listener::onCancel);
        }
    }

    /** Signs the player out and tells every connected app with command 20002. */
    public void signOut(int logoutCode) {
        account = null;
        for (String pkg : listeners.keySet()) {
            send(pkg, 20002, params("logoutCode", String.valueOf(logoutCode)));
        }
    }

    /** Billing answers unpaid unless a test sets it paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }

    /** A new secretary message count, sent with command 50003. */
    public void setSecretaryUnread(String pkg, int count) {
        secretaryUnread = count;
        send(pkg, 50003, params("secretaryUnread", String.valueOf(count)));
    }

    /** Sends any command to the app connected under pkg. */
    public void send(final String pkg, final int code, final Map<String, String> params) {
        final CommandListener listener = listeners.get(pkg);
        if (listener != null) {
            post(() -> listener.onCommand(code, params, pkg));
        }
    }

    public Account getAccount() {
        return account;
    }

    public List<Map<String, String>> getRoles() {
        return roles;
    }

    public List<Integer> getLights() {
        return lights;
    }

    /** The stats events the SDK uploaded, in order. */
    public List<Map<String, String>> getReports() {
        return reports;
    }

    // ---- what the SDK's client asks ----

    public void connect(String pkg, CommandListener listener) {
        listeners.put(pkg, listener);
    }

    /** The app id is accepted (40002) and the app gets its finger code (40003). */
    public void checkAppId(String pkg, String appId) {
        send(pkg, 40002, params("appid", appId));
        send(pkg, 40003, params("finger_code", md5(pkg + ":" + appId)));
    }

    public void login(final LoginListener listener) {
        if (account != null) {
            final Account signedIn = account;
            post(() -> listener.onLogin(signedIn));
        } else {
            pendingLogin = listener;
        }
    }

    /**
     * Takes an order (cpOrderNumber, orderAmount, ...). A paid order is kept until the app reports
     * it complete; the answer carries cpOrderNumber, transNo and productPrice.
     */
    public void pay(Map<String, String> order, final Answer answer) {
        final Map<String, String> result = new HashMap<>();
        result.put("cpOrderNumber", order.get("cpOrderNumber"));
        result.put("transNo", "T" + (++transCount));
        result.put("productPrice", order.get("orderAmount"));
        final int code = paid ? PAID : NOT_PAID;
        if (paid) {
            unreportedOrders.put(order.get("cpOrderNumber"), result);
        }
        post(() -> answer.onAnswer(code, result));
    }

    /** The paid orders not yet reported complete (only cpOrderNumber's, if given), with 30005. */
    public void queryOrders(String pkg, String cpOrderNumber) {
        JSONArray list = new JSONArray();
        for (Map<String, String> order : unreportedOrders.values()) {
            if (cpOrderNumber == null || cpOrderNumber.isEmpty() || cpOrderNumber.equals(order.get("cpOrderNumber"))) {
                list.put(new JSONObject(order));
            }
        }
        send(pkg, 30005, params("orderList", list.length() == 0 ? "" : list.toString()));
    }

    public void reportOrderComplete(List<String> cpOrderNumbers) {
        for (String number : cpOrderNumbers) {
            unreportedOrders.remove(number);
        }
    }

    /** Signs a withholding agreement, answered with 30006; signed only where billing pays. */
    public void paySign(String pkg, String cpAgreementNo) {
        Map<String, String> result = params("resultCode", String.valueOf(paid ? PAID : NOT_PAID));
        result.put("agreementNo", paid ? "A" + (++transCount) : "");
        result.put("cpAgreementNo", cpAgreementNo);
        send(pkg, 30006, result);
    }

    /** The real-name form: the signed-in player becomes verified; answered with 20008. */
    public void fillRealName(String pkg) {
        if (account != null) {
            account.realName = true;
        }
        Map<String, String> result = params("client_pkgname", pkg);
        result.put("real_name_type", account != null ? "1" : "0");
        send(pkg, 20008, result);
    }

    public void reportRole(Map<String, String> role) {
        roles.add(role);
    }

    /** The community page of the signed-in player: status, action link and message. */
    public void communityInfo(final Answer answer) {
        final Map<String, String> result = new HashMap<>();
        result.put("status", String.valueOf(account != null));
        result.put("action", account != null ? "acmegame://community?openid=" + account.openId : "");
        result.put("message", account != null ? "" : "not signed in");
        post(() -> answer.onAnswer(account != null ? 0 : -1, result));
    }

    /** The secretary is on for a signed-in player; its count comes with 50003. */
    public void registerSecretary(String pkg, final Answer answer) {
        final Map<String, String> result = params("hasSecretary", String.valueOf(account != null));
        result.put("secretaryEnable", account != null ? "1" : "0");
        post(() -> answer.onAnswer(0, result));
        if (account != null) {
            send(pkg, 50003, params("secretaryUnread", String.valueOf(secretaryUnread)));
        }
    }

    public void queryVibrate(String pkg) {
        send(pkg, 50103, params("enable", String.valueOf(vibrateEnabled)));
    }

    /** Takes one stats event of the SDK. */
    public void report(Map<String, String> event) {
        reports.add(event);
    }

    public void showCoolLight(int lightType) {
        lights.add(lightType);
    }

    /** Any other call: the service answers with what it was asked. */
    public void command(String command, Map<String, String> args, final Answer answer) {
        final Map<String, String> result = new HashMap<>(args);
        result.put("command", command);
        post(() -> answer.onAnswer(0, result));
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static Map<String, String> params(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
