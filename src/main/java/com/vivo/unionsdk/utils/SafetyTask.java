/*
 * Runs a subclass's doTask and records any Exception with CrashManager instead of letting it
 * escape run; Errors still propagate.
 */
package com.vivo.unionsdk.utils;

import com.vivo.unionsdk.dynamic.stability.CrashManager;

/**
 * 安全的线程任务
 *
 */
public abstract class SafetyTask implements Runnable {
	@Override
	public final void run() {
		try {
			doTask();
		} catch (Exception e) {
			CrashManager.getInstance().recordCrash(e, true);
		}
	}

	/**
	 * 任务逻辑，由子类实现
	 */
	public abstract void doTask();
}
