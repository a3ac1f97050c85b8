/*
 * Checks that doAuthentication reports exactly one result per call and that the first failing step
 * decides the code. Each authenticate call signs a GameService account with the given age, phone
 * binding and identity state into the fake service, starts a fresh activity, initializes the SDK
 * and runs the flow with USER.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.acme.gameservice.GameService;
import com.vivo.sdkplugin.authentic.AgeVerifyStep;
import com.vivo.sdkplugin.authentic.IdentityVerifyStep;
import com.vivo.sdkplugin.authentic.PhoneVerifyStep;
import com.vivo.unionsdk.dynamic.client.DynamicClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * VivoUnionSDK.doAuthentication: age, phone and identity of the signed-in player, in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticFlowTest {
    /**
     * Complete user info with appId, openId and token; the last call drops appId and token to
     * reach the bad-user-info code.
     */
    private static final String USER = "{\"appId\":\"105573462\",\"openId\":\"o1\",\"token\":\"t1\"}";

    /**
     * Results are read with no looper idling, so every call must report before it returns.
     */
    private final List<String> results = new ArrayList<>();
    private final AuthenticCallback callback = new AuthenticCallback() {
        @Override
        public void verifyOk() {
            results.add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            results.add("failed " + code);
        }
    };

    private void authenticate(int age, boolean phone, boolean identity) {
        GameService.Account account = new GameService.Account("o1", "t1", "p1");
        account.age = age;
        account.phoneBound = phone;
        account.identityVerified = identity;
        GameService.getInstance().signIn(account);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUnionSDK.initSdk(activity, "105573462");
        VivoUnionSDK.doAuthentication(callback, activity, USER);
    }

    @Test
    public void eachStepEndsTheFlowWithItsCode() {
        authenticate(20, true, true);
        // Age 16 fails at the age step even with phone and identity in place.
        authenticate(16, true, true);
        authenticate(20, false, true);
        authenticate(20, true, false);
        // With the player signed out, the flow fails at its first step, the age check.
        GameService.getInstance().signOut(0);
        VivoUnionSDK.doAuthentication(callback, Robolectric.buildActivity(Activity.class).get(), USER);
        VivoUnionSDK.doAuthentication(callback, Robolectric.buildActivity(Activity.class).get(), "{\"openId\":\"o1\"}");
        assertEquals("[ok, failed " + AgeVerifyStep.FAILED_CODE + ", failed " + PhoneVerifyStep.FAILED_CODE
                + ", failed " + IdentityVerifyStep.FAILED_CODE + ", failed " + AgeVerifyStep.FAILED_CODE
                + ", failed " + DynamicClient.AUTH_BAD_USER_INFO + "]", results.toString());
    }
}
