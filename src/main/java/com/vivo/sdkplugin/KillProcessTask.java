/*
 * Ends the current process through Helpers; posted by showAttention.
 */
package com.vivo.sdkplugin;

import com.vivo.unionsdk.utils.Helpers;

class KillProcessTask
 implements Runnable
{
	@Override
	public void run()
	{
		Helpers.killCurrentProcess();
	}

}
