/*
 * The callback through which MiitHelper hands back the device ids it read.
 */
package com.vivo.unionsdk.open;

public interface AppIdsUpdater {
    /**
     * @param idInfo the device ids, or null when none can be read
     */
    void OnIdsAvalid(IdInfo idInfo);
}
