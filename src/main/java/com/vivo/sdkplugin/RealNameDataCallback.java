/*
 * Handles each poll reply. Data goes to dispatchData, and a failure queues the next poll, so
 * polling continues after network errors.
 */
package com.vivo.sdkplugin;

import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.ParsedEntity;

class RealNameDataCallback
 implements DataLoadCallback
{

	final AntiAddictionManager owner;
	
	
	@Override
	public void onDataLoadSucceeded(ParsedEntity data)
	{
		owner.dispatchData(data);
	}

	@Override
	public void onDataLoadFailed(DataLoadError error)
	{
		owner.schedulePoll();
	}

	RealNameDataCallback(AntiAddictionManager manager) {
		this.owner=manager;
	}
	
}
