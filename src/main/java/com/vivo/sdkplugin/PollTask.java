/*
 * Posted by schedulePoll; when run, it sends one poll request.
 */
package com.vivo.sdkplugin;

class PollTask implements Runnable {

	final AntiAddictionManager owner;
	
	
	
	PollTask(AntiAddictionManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.requestRealNameData();
	}
	
}
