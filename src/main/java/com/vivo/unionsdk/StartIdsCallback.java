/*
 * Device-id callback for id type 0 that sends the timer's prepared event map once the ids are
 * delivered.
 */
package com.vivo.unionsdk;

import com.vivo.unionsdk.open.AppIdsUpdater;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.report.EventReporter;

import java.util.HashMap;

class StartIdsCallback implements AppIdsUpdater {
    final IdReportTimer timer;
    final HashMap map;

    StartIdsCallback(IdReportTimer timer, HashMap map) {
        this.timer = timer;
        this.map = map;
    }

    @Override
    public void OnIdsAvalid(IdInfo idInfo) {
        // The event's startTime reflects the moment of the request, since the map was filled
        // before the ids were requested.
        EventReporter.report(map, timer.context, timer.idType, timer.context.getPackageName(), null);
    }
}
