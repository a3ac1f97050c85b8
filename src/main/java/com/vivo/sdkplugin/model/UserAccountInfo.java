/*
 * Holds one anti-addiction playtime answer parsed from JSON, with getters only; nothing changes it
 * after construction.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.net.ParsedEntity;

import org.json.JSONObject;

/**
 * A playtime answer: the account's type, the minutes it may still play, how often to ask again
 * and the text to show when time is up.
 */
public class UserAccountInfo extends ParsedEntity {
    private String uuid;
    private int accountType;
    private int countdownMinutes;
    private int pollIntervalMinutes;
    private String prompt;

    /**
     * The no-argument form leaves uuid and prompt null and the numbers at 0, unlike the JSON form,
     * where missing strings become "".
     */
    public UserAccountInfo() {
    }

    /**
     * A field the answer lacks stays empty or 0.
     */
    public UserAccountInfo(JSONObject json) {
        // Example: {"countdownMinutes":30} gives 30 minutes left, a poll interval of 0 and a
        // prompt of "". optInt also reads a "30" given as a string.
        uuid = json.optString("uuid");
        accountType = json.optInt("accountType");
        countdownMinutes = json.optInt("countdownMinutes");
        pollIntervalMinutes = json.optInt("pollIntervalMinutes");
        prompt = json.optString("prompt");
    }

    public String getUuid() {
        return uuid;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getCountdownMinutes() {
        return countdownMinutes;
    }

    public int getPollIntervalMinutes() {
        return pollIntervalMinutes;
    }

    public String getPrompt() {
        return prompt;
    }
}
