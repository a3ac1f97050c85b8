/*
 * Parser plugged into the SDK's DataRequester that turns each answer body into a UserAccountInfo,
 * leaving absent fields at their defaults.
 */
package com.vivo.sdkplugin.parser;

import com.vivo.sdkplugin.model.UserAccountInfo;
import com.vivo.unionsdk.net.DataRequester;
import com.vivo.unionsdk.net.ParsedEntity;

import org.json.JSONObject;

/**
 * Reads a game-login or game-echo answer, one flat JSON object; a body that is no JSON object
 * throws, and the request fails.
 */
public class AntiAddictionParser implements DataRequester.Parser {

    @Override
    public ParsedEntity parseData(String body) throws Exception {
        return new UserAccountInfo(new JSONObject(body));
    }
}
