/*
 * Runs authentication steps in a fixed order: age, then phone, then identity. create builds the
 * flow and fills its step list. Each nextStep call starts the step at stepIndex and passes this
 * flow to it as the step's callback. Once stepIndex reaches the list size, the caller's
 * AuthenticCallback receives verifyOk. The getters give the steps the activity, ids, package name
 * and token they were created with.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.authentic.AgeVerifyStep;
import com.vivo.sdkplugin.authentic.AuthenticStep;
import com.vivo.sdkplugin.authentic.IdentityVerifyStep;
import com.vivo.sdkplugin.authentic.PhoneVerifyStep;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.List;

public class AuthenticFlow implements
		AuthenticStep.AuthenticStepCallback {

	private List steps = new ArrayList();

	private AuthenticCallback callback;

	/**
	 * Index of the next step to start; it is incremented before verify runs, so a step that calls
	 * back at once reaches the following step.
	 */
	private int stepIndex = 0;

	private Activity activity;
	
	private String appId;
	
	private String packageName;
	
	private String token;
	
	private String openId;
	

	private AuthenticFlow(AuthenticCallback callback, Activity activity, String appId,String openId ,String packageName,String token) {
		this.callback = callback;
		this.activity = activity;
		this.appId = appId;
		this.openId = openId;
		this.packageName = packageName;
		this.token = token;
	}

	@Override
	public void nextStep() {
		// With the three steps from create, the fourth call finds index 3 equal to size 3 and
		// reports success instead of starting a step.
		if (this.stepIndex == this.steps.size()) {
			callback.verifyOk();
		} else {
			((AuthenticStep) this.steps.get(this.stepIndex++)).verify(this);
		}
	}

	public static AuthenticFlow create(AuthenticCallback callback, Activity activity, String appId,String openId ,String packageName,String token) {
		AuthenticFlow flow = new AuthenticFlow(callback, activity, appId, openId , packageName ,token);
		flow.steps.add(new AgeVerifyStep());
		flow.steps.add(new PhoneVerifyStep());
		flow.steps.add(new IdentityVerifyStep());
		return flow;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getAppId() {
		return appId;
	}

	public AuthenticCallback getCallback() {
		return callback;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getOpenId() {
		return openId;
	}

	public String getToken() {
		return token;
	}
}
