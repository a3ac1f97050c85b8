/*
 * Receives one request's outcome; DataRequester calls it on its worker thread.
 */
package com.vivo.unionsdk.net;

public interface DataLoadCallback {
    void onDataLoadSucceeded(ParsedEntity data);

    void onDataLoadFailed(DataLoadError error);
}
