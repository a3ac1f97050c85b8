/*
 * Handles the reply to the first online request. Success is passed to dispatchData, and failure is
 * logged and retried through schedulePoll.
 */
package com.vivo.sdkplugin;

import android.util.Log;

import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.ParsedEntity;

class OnlineDataCallback
 implements DataLoadCallback
{

	
	
	final AntiAddictionManager owner;
	
	OnlineDataCallback(AntiAddictionManager owner) {
		this.owner=owner;
	}
	
	
	@Override
	public void onDataLoadSucceeded(ParsedEntity  data)
	{
		Log.i("AntiAddictionManager", "antiOnline requestDatas success");
		owner.dispatchData(data);
	}

	@Override
	public void onDataLoadFailed(DataLoadError  error)
	{
		Log.i("AntiAddictionManager", "antiOnline requestDatas error :" + error.toString());
		// The retry uses the poll path, so it calls requestRealNameData rather than the online
		// request.
		owner.schedulePoll();
	}
}
