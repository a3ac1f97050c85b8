package com.vivo.unionsdk.net;

import java.util.HashMap;

public class DataRequester {
    // SKELETON: filled in its issue

    public interface Parser {
        ParsedEntity parseData(String body) throws Exception;
    }

    public static void request(String url, HashMap params, DataLoadCallback callback, Parser parser) {
    }
}
