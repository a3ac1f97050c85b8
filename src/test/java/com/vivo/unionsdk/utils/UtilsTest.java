/*
 * Unit checks for the SDK's helpers, each driven through its normal case and its edge cases. They
 * cover request signing, the encrypted cookie and last-account files, Base64, and file copy,
 * digest and delete. They also cover batched preferences, the activity registry, the repeated-call
 * interceptor, network type names, and the UI and worker task runners. Robolectric supplies the
 * Application, the clock, the connectivity service and the main looper, so time and queued UI work
 * move only when a test moves them.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.vivo.unionsdk.ActivityRegistry;
import com.vivo.unionsdk.SdkPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void requestSignsAreMd5OfTheInput() {
        // The GET sign is appended as &s= plus the lowercase MD5 hex of the whole query, here the
        // well-known MD5 of abc; a null query gives null instead of a sign.
        assertEquals("abc&s=900150983cd24fb0d6963f7d28e17f72", UrlHelpers.appendSignParamForGetRequest("abc"));
        assertNull(UrlHelpers.appendSignParamForGetRequest(null));
        HashMap params = new HashMap();
        params.put("a", "a");
        // A null value still leaves its empty place between the & separators, so the joined text
        // has a double separator.
        params.put("b", null);
        params.put("c", "c");
        // Values joined as "a&&c".
        assertArrayEquals(new String[]{"s", "0a7e2c8fd69fc0f1f49de86ebb6cf5a1"}, UrlHelpers.getSignParamForPostRequest(params));
        // A null map still gets an s pair back rather than null, unlike the GET form.
        assertArrayEquals(new String[]{"s", "d41d8cd98f00b204e9800998ecf8427e"}, UrlHelpers.getSignParamForPostRequest(null));
    }

    @Test
    public void cookieFilesAndLastAccount() {
        String key = "0123456789abcdef";
        // An empty value is refused, so there is nothing to decrypt and decrypt gives null.
        assertFalse(CookieEncryptUtil.encrypt(app, key, ""));
        assertNull(CookieEncryptUtil.decrypt(app, key));
        // A second write replaces the first: only the latest value, t2, is read back.
        assertTrue(CookieEncryptUtil.encrypt(app, key, "token=first"));
        assertTrue(CookieEncryptUtil.encrypt(app, key, "t2"));
        assertEquals("t2", CookieEncryptUtil.decrypt(app, key));
        // Not an AES key size: nothing written, nothing read.
        assertFalse(CookieEncryptUtil.encrypt(app, "short", "x"));
        assertNull(CookieEncryptUtil.decrypt(app, "short"));

        // No last account exists at the start, and a null account is refused rather than stored.
        assertNull(CookieEncryptUtil.getLastAccount(app));
        assertFalse(CookieEncryptUtil.updateLastAccount(app, null));
        assertTrue(CookieEncryptUtil.updateLastAccount(app, "player-one"));
        assertTrue(CookieEncryptUtil.updateLastAccount(app, "p2"));
        assertEquals("p2", CookieEncryptUtil.getLastAccount(app));
        // encodeToString ends its output with a newline. A one-character input is not valid
        // Base64, so decodeToString throws IllegalArgumentException.
        assertEquals("aGk=\n", Base64Util.encodeToString("hi"));
        assertThrows(IllegalArgumentException.class, () -> Base64Util.decodeToString("a"));
    }

    @Test
    public void fileDigestCopyDelete() {
        File dir = new File(app.getFilesDir(), "d");
        File f = new File(dir, "sub/a.txt");
        // copyToFile creates the missing d/sub folders.
        assertTrue(FileUtils.copyToFile(new ByteArrayInputStream("abcdef".getBytes()), f, true));
        // After both copies the file holds exactly abc: the digest below is the MD5 of abc, in
        // uppercase hex unlike the request sign.
        assertTrue(FileUtils.copyToFile(new ByteArrayInputStream("abc".getBytes()), f, false));
        // Copying onto an existing directory fails.
        assertFalse(FileUtils.copyToFile(new ByteArrayInputStream("x".getBytes()), dir, true));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", FileUtils.digest(f, "MD5"));
        // digest answers empty text, not an exception, for an unknown algorithm, for a directory
        // and, after delete, for a missing file.
        assertEquals("", FileUtils.digest(f, "NO-SUCH"));
        assertEquals("", FileUtils.digest(dir, "MD5"));
        // delete removes the folder together with everything under it.
        FileUtils.delete(dir);
        assertFalse(dir.exists());
        assertEquals("", FileUtils.digest(f, "MD5"));
    }

    @Test
    public void preferencesWaitForOutermostBatch() {
        SdkPreferences p = SdkPreferences.getInstance(app);
        p.setUserId("u1");
        p.setFingerOuterCode("f1");
        // Nested beginBatch calls are counted. Writes made inside are not visible until the
        // outermost endBatch, so after the inner endBatch the old f1 is still read.
        p.beginBatch();
        p.beginBatch();
        p.setFingerOuterCode("f2");
        p.setUserId("u2");
        p.endBatch();
        assertEquals("f1", p.getFingerOuterCode());
        p.endBatch();
        assertEquals("f2", p.getFingerOuterCode());
        assertEquals("u2", p.getUserId());
        // With an empty key the value x is not given back; the read returns the default d.
        p.setCommonConfig("", "x");
        assertEquals("d", p.getCommonConfig("", "d"));
    }

    @Test
    public void registryFinishesItsGroup() {
        ActivityRegistry reg = ActivityRegistry.getInstance();
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        Activity b = Robolectric.buildActivity(Activity.class).create().get();
        // An empty group name is refused, and unregistering from a group that was never made
        // answers false.
        assertFalse(reg.register("", a));
        assertFalse(reg.unregister("none", a));
        assertTrue(reg.register("g", a));
        assertTrue(reg.register("g", b));
        // b leaves group g before finishAll, so only a is finished.
        assertTrue(reg.unregister("g", b));
        reg.finishAll("g");
        assertTrue(a.isFinishing());
        assertFalse(b.isFinishing());
    }

    @Test
    public void doubleCallWindowRestartsOnEachCall() {
        // Every call made within the window is caught and restarts it. Calls at 800 ms and again
        // 800 ms later are both intercepted, though the second is 1600 ms after the first. Only a
        // gap of 1001 ms lets the url through.
        String url = "http://h/once";
        assertFalse(DoubleCallInterceptor.intercept(url));
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));
        assertTrue(DoubleCallInterceptor.intercept(url));
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));
        assertTrue(DoubleCallInterceptor.intercept(url));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        assertFalse(DoubleCallInterceptor.intercept(url));
    }

    /**
     * Builds a connected NetworkInfo; the type and subtype names are written into its private
     * fields by reflection, since ShadowNetworkInfo.newInstance takes no names.
     */
    private static NetworkInfo net(int type, String name, String subName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        ReflectionHelpers.setField(info, "mSubtypeName", subName);
        return info;
    }

    @Test
    public void networkTypes() {
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        cm.setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI, "WIFI", ""));
        assertTrue(NetworkUnit.isWifiConnected(app));
        assertEquals("WIFI", NetworkUnit.getConnectionType(app));
        NetworkInfo mobile = net(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE");
        shadowOf(mobile).setExtraInfo("cmnet");
        cm.setActiveNetworkInfo(mobile);
        // A mobile network is named by its extra info and subtype joined with an underscore (cmnet
        // and LTE give cmnet_LTE), while Wi-Fi is named WIFI.
        assertEquals("cmnet_LTE", NetworkUnit.getConnectionType(app));
        // A network still CONNECTING counts as not connected and has no type name, null.
        shadowOf(mobile).setConnectionStatus(NetworkInfo.State.CONNECTING);
        assertFalse(NetworkUnit.isNetConnected(app));
        assertNull(NetworkUnit.getConnectionType(app));
        // With no active network the numeric type is -1.
        cm.setActiveNetworkInfo(null);
        assertEquals(-1, NetworkUnit.getNetWorkType(app));
    }

    @Test
    public void safetyTasksOnUiAndWorkerThreads() throws Exception {
        int[] runs = new int[1];
        // The task throws on purpose. If SafetyTask let the exception escape, running the task
        // while idling the looper would throw out of the test.
        SafetyTask counted = new SafetyTask() {
            @Override
            public void doTask() {
                runs[0]++;
                throw new IllegalStateException("recorded, not thrown");
            }
        };
        ThreadUtils.runOnUiThread(counted);
        ThreadUtils.runOnUiThread(1000, counted);
        // removeFromUiThread drops both queued copies, the immediate one and the 1000 ms one, so
        // nothing has run even after two seconds of idling.
        ThreadUtils.removeFromUiThread(counted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, runs[0]);
        // A task posted after the removal runs once the main looper is idled.
        ThreadUtils.runOnUiThread(counted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
        CompletableFuture<String> name = new CompletableFuture<>();
        // The worker task runs on another thread, so its thread name comes back through a future,
        // waited on for up to 5 seconds; worker threads carry the vust- prefix.
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                name.complete(Thread.currentThread().getName());
            }
        });
        assertTrue(name.get(5, TimeUnit.SECONDS).startsWith("vust-"));
    }
}
