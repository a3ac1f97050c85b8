/*
 * Carries a text reason; when it comes from DataRequester, it is the caught exception's toString,
 * class name included.
 */
package com.vivo.unionsdk.net;

/**
 * Why a request gave no data: the connection, the HTTP status or the parser failed.
 */
public class DataLoadError {
    private final String message;

    public DataLoadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
