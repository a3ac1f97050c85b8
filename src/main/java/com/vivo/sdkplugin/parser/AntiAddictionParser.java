package com.vivo.sdkplugin.parser;

import com.vivo.unionsdk.net.DataRequester;
import com.vivo.unionsdk.net.ParsedEntity;

public class AntiAddictionParser implements DataRequester.Parser {
    // SKELETON: filled in its issue

    @Override
    public ParsedEntity parseData(String body) {
        return null;
    }
}
