/*
 * Checks payments through VivoUnionSDK against GameService's paid flag: pay, withhold, recharge,
 * sign-pay and the missing-order queries. init resets the flag to unpaid and registers a handler
 * that records each missing order's number. payCallback records the result code, order number,
 * price and whether a transaction number was set. Results build up in callback order and are
 * checked as one string or list.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.os.Looper;

import com.acme.gameservice.GameService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payments and missing orders, as a game calls VivoUnionSDK, against the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoPayTest {
    private final GameService service = GameService.getInstance();
    private final List<String> results = new ArrayList<>();
    /**
     * Each pay result becomes "code order price hasTransNo", the form the assertions compare
     * against.
     */
    private final VivoPayCallback payCallback = (code, info) ->
            results.add(code + " " + info.getCpOrderNumber() + " " + info.getProductPrice() + " " + !info.getTransNo().isEmpty());
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoUnionSDK.initSdk(activity, "105573462");
        service.setPaid(false);
        VivoUnionSDK.registerMissOrderEventHandler(activity, orders -> {
            for (Object order : orders) {
                results.add("missing " + ((OrderResultInfo) order).getCpOrderNumber());
            }
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VivoPayInfo order(String number) {
        VivoPayInfo info = new VivoPayInfo();
        info.setCpOrderNumber(number);
        // Every order built here costs 600, which is the price payCallback then shows.
        info.setOrderAmount("600");
        return info;
    }

    @Test
    public void payNowWithholdAndRecharge() {
        service.setPaid(true);
        // With the flag set, all three succeed with code 0 and a transaction number; the recharge
        // shows its own amount of 100, not 600.
        VivoUnionSDK.payNowV2(activity, order("c"), payCallback, 1);
        VivoUnionSDK.payWithhold(activity, order("d"), payCallback);
        VivoUnionSDK.recharge(activity, new VivoRechargeInfo("e", "100"), payCallback);
        idle();
        assertEquals("[0 c 600 true, 0 d 600 true, 0 e 100 true]", results.toString());
    }

    @Test
    public void missingOrdersLeaveOnceReportedComplete() {
        // With nothing paid yet, the query never calls the handler.
        VivoUnionSDK.queryMissOrderResult("");
        idle();
        assertEquals("nothing missing calls nothing", 0, results.size());
        service.setPaid(true);
        VivoUnionSDK.payV2(activity, order("m1"), payCallback);
        VivoUnionSDK.payV2(activity, order("m2"), payCallback);
        idle();
        // The pay results are dropped so only missing-order entries remain.
        results.clear();
        // Both paid orders count as missing until reported. The first query lists m1 and m2, and
        // after m1 is reported complete the next query lists only m2.
        VivoUnionSDK.queryMissOrderResult("");
        idle();
        VivoUnionSDK.reportOrderComplete(Collections.singletonList("m1"));
        VivoUnionSDK.queryMissOrderResult("");
        idle();
        assertEquals(Arrays.asList("missing m1", "missing m2", "missing m2"), results);
        VivoUnionSDK.reportOrderComplete(Collections.singletonList("m2"), true);
    }

    @Test
    public void signPayReachesTheGame() {
        // Answers come after idle in call order: -1 for the sign-pay made while unpaid, and 0 for
        // the one after the flag is set.
        VivoUnionSDK.paySign(activity, new SignPayInfo("agr", "s1", "300"), (code, amount) -> results.add(code + " " + amount));
        service.setPaid(true);
        VivoUnionSDK.paySign(activity, new SignPayInfo("agr", "s2", "500"), (code, amount) -> results.add(code + " " + amount));
        idle();
        assertEquals("[-1 500, 0 500]", results.toString());
    }
}
