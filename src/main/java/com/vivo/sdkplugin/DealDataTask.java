/*
 * Applies one server reply on the main thread. Only a UserAccountInfo with accountType 1 is used:
 * with no minutes left it triggers showAttention at once; otherwise it restarts the countdown and
 * schedules the next poll.
 */
package com.vivo.sdkplugin;

import com.vivo.sdkplugin.model.UserAccountInfo;
import com.vivo.unionsdk.net.ParsedEntity;

class DealDataTask
 implements Runnable
{
	final AntiAddictionManager owner;
	final ParsedEntity data;
	
	DealDataTask(AntiAddictionManager owner,ParsedEntity data) {
		this.owner=owner;
		this.data=data;
	}

	@Override
	public void run()
	{
		if ((data instanceof  UserAccountInfo))
		{
			UserAccountInfo accountInfo = (UserAccountInfo)data;
			if (accountInfo.getAccountType() == 1)
			{
				owner.userInfo = accountInfo;
				int countDownTime = owner.userInfo.getCountdownMinutes();
				if (countDownTime <= 0)
				{
					owner.showAttention();
				}
				else
				{
					int pollTime = owner.userInfo.getPollIntervalMinutes();
					if (pollTime > 0) owner.pollIntervalMinutes = pollTime;
					if (owner.countDownTimer != null) owner.countDownTimer.cancel();
					// Example: 15 minutes gives 900000 ms in 30000 ms ticks; the int is widened to
					// long before the multiplication.
					owner.countDownTimer = owner.new RealNameCountTimer(countDownTime * 60000L, 30000L);
					owner.countDownTimer.start();
					owner.schedulePoll();
				}
			}
		}
	}
	
}
