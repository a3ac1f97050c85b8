/*
 * Resolves a device identifier, returning "" when ConfigUtils or PrivacyManager forbid it, and
 * otherwise trying a chain of reflective telephony sources until one yields a non-empty string,
 * ending in DEFAULT_IMEI. Class loading reads the platform system property once and sets isMtk,
 * isQcom and isMulSimCard. getImei later uses those flags to pick a vendor-specific lookup for
 * slot 0. The first non-empty result is kept in the static mImei and returned by later calls that
 * pass both gates. readTextFile and rethrow form a separate helper that reads a file in head, tail
 * or whole mode.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.privacy.PrivacyManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ImeiUtis {
    public static final int ANDROID_VER21 = 21;
    public static final int ANDROID_VER22 = 22;
    public static final int ANDROID_VER28 = 28;
    public static final int ANDROID_VER29 = 29;
    public static final String DEFAULT_IMEI = "123456789012345";
    private static String PLATFORM_INFO = null;
    public static final String TAG = "ImeiUtis";
    private static String PLATFORM_TAG = "ro.vivo.product.solution";
    private static String QCOM_PLATFORM = "QCOM";
    private static String MTK_PLATFORM = "MTK";
    private static boolean isMtk = false;
    private static boolean isQcom = false;
    private static boolean isMulSimCard = false;
    /**
     * Cache shared by all getImei calls; empty means not yet resolved, so any non-empty value,
     * including DEFAULT_IMEI, ends further lookups.
     */
    private static String mImei = ""; 
    private static String mUfsid = "";
    /**
     * 是否是电信设备
     */
    private static final boolean IS_CDMA_DEVICE = Helpers.getSystemProperties("ro.vivo.op.entry", "no").contains("CTCC");

    // Android5.0以下的版本需要区分下4g硬件，加上了Mtk、Qcom的平台信息
    static {
        // Runs once at class load, after IS_CDMA_DEVICE is set, because static initializers run in
        // textual order. An empty or unexpected property leaves both isQcom and isMtk false, so
        // below API 21 isMulSimCard stays false.
        PLATFORM_INFO = Helpers.getSystemProperties(PLATFORM_TAG, "");
        isQcom = QCOM_PLATFORM.equals(PLATFORM_INFO);
        isMtk = MTK_PLATFORM.equals(PLATFORM_INFO);
        if (Build.VERSION.SDK_INT < ANDROID_VER21) {		// Android5.0 版本以下的设备用Mtk、Qcom方式判断
            if (isMtk) {
                try {
                    Class<?> cFeatureOption = Class.forName("com.mediatek.common.featureoption.FeatureOption");
                    Field mMTKGeminiSupport = cFeatureOption.getDeclaredField("MTK_GEMINI_SUPPORT"); // 表示平台为双卡平台
                    mMTKGeminiSupport.setAccessible(true);
                    // Reads the flag through a fresh FeatureOption instance; any reflection
                    // failure lands in the catch and leaves isMulSimCard false.
                    isMulSimCard = mMTKGeminiSupport.getBoolean(cFeatureOption.newInstance());
                    Field mMTKVt3gSupport = cFeatureOption.getDeclaredField("MTK_VT3G324M_SUPPORT");
                    mMTKVt3gSupport.setAccessible(true);
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.getMessage());
                }
            } else if (isQcom) {
                // Starts from false so that any failure in the reflective calls below keeps the
                // single-SIM path.
                isMulSimCard = false;
                try {
                    // 通过MSimTelephonyManager判断是否是多卡
                    Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
                    Method getDefaultMethod = c.getMethod("getDefault");
                    if (getDefaultMethod != null) {
                        Object m = getDefaultMethod.invoke(null);
                        Method isMultiSimEnabledMethod = c.getMethod("isMultiSimEnabled");
                        if (isMultiSimEnabledMethod != null) {
                            // Unboxes the reflected result; a null return would throw
                            // NullPointerException, which the catch below logs.
                            isMulSimCard = (Boolean) isMultiSimEnabledMethod.invoke(m);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception qcom error" + e.getMessage());
                }
            }
        } else { 
            isMulSimCard = isMultiSimEnabled(); // 5.0及以上通过系统接口判断是否多卡
        }
        Log.d(TAG, "isMtk " + isMtk + " isMulSimCard " + isMulSimCard);
    }

    private static final byte[] LOCK = new byte[0];

    /**
     * 获取IMEI
     */
    public static String getImei(final Context iContext) {
        // Both gates run before the cache check, so an already cached value is still withheld and
        // "" returned once use is disallowed or consent is missing.
        if (ConfigUtils.canNotUseImei(iContext)) {
            Log.d(TAG, "getImei, can not use..");
            return "";
        }

        if (!PrivacyManager.getInstance().isAgreed()) {
	        Log.d(TAG, "getImei, can not use, privacy not agree..");
            return "";
        }

        if (!TextUtils.isEmpty(mImei)) {
            return mImei;
        }
        Log.i(TAG, "getImei, mImei is empty, try to get imei...");
        // tm is used only by the reflective getPhoneCount/getImei step and the final getDeviceId
        // call.
        TelephonyManager tm = (TelephonyManager) iContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= ANDROID_VER22) { 	// 5.1及以上先尝试FtTelephony接口
            mImei = funtouchSDKImei(iContext);
        }
        // Reached when below API 22 or when FtTelephony gave nothing. CDMA devices take priority
        // over the multi-SIM flag. A multi-SIM device not flagged MTK takes the Qualcomm path even
        // if isQcom is false. Single-SIM non-CDMA devices skip this step.
        if (TextUtils.isEmpty(mImei)) {
            if (IS_CDMA_DEVICE) {
                mImei = getImei1OfCdma();
            } else if (isMulSimCard) {
                if (isMtk) {
                    mImei = getDeviceIdOfMtk(0);
                } else {
                    mImei = getDeviceIdOfQcom(0);
                }
            }
        }
        if (TextUtils.isEmpty(mImei)) {
            // -1 marks an unknown count; if getPhoneCount cannot be called it stays -1, and the
            // no-argument getImei is used below.
            int phoneCount = -1;
            try {
                Method getphoneCount = tm.getClass().getMethod("getPhoneCount");
                boolean isAccessible = getphoneCount.isAccessible();
                getphoneCount.setAccessible(true);
                phoneCount = (Integer) getphoneCount.invoke(tm);
                getphoneCount.setAccessible(isAccessible);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // 通过反射调用TelephonyManager.getImei获取卡1的imei
            try {
                // With one phone or an unknown count this calls getImei(); with two or more it
                // asks for slot 0 through getImei(int). Example: phoneCount 2 invokes getImei(0).
                if (phoneCount <= 1) {
                    Method getImei1Method = tm.getClass().getMethod("getImei");
                    boolean isAccessible = getImei1Method.isAccessible();
                    getImei1Method.setAccessible(true);
                    // The reflected method may return null, which TextUtils.isEmpty treats as
                    // empty, so the later fallbacks still run.
                    mImei = (String) getImei1Method.invoke(tm);
                    getImei1Method.setAccessible(isAccessible);
                } else {
                    Method getImei1Method = tm.getClass().getMethod("getImei", int.class);
                    boolean isAccessible = getImei1Method.isAccessible();
                    getImei1Method.setAccessible(true);
                    mImei = (String) getImei1Method.invoke(tm, 0);
                    getImei1Method.setAccessible(isAccessible);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // 仍未获取到时用系统接口获取imei
        if (TextUtils.isEmpty(mImei)) {
            try {
                // getDeviceId is the last system source; a SecurityException, thrown when the
                // caller lacks the phone-state permission, is swallowed and leads to DEFAULT_IMEI.
                mImei = tm.getDeviceId();
            } catch (SecurityException e) {
                // getDeviceId may throw SecurityException
            }

        }

        // Storing the fallback in mImei means later calls return DEFAULT_IMEI from the cache
        // instead of querying again.
        if (TextUtils.isEmpty(mImei)) {
            mImei = DEFAULT_IMEI;
        }
        return mImei;
    }

    /**
     * 获取电信的IMEI1
     */
    private static String getImei1OfCdma() {
        String imei = "";
        try {
            // Gets the raw "phone" binder from ServiceManager and wraps it with
            // ITelephony.Stub.asInterface so getImei can be called on the interface; any of the
            // caught reflection failures returns "".
            Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            Object obj = method.invoke(null, "phone");
            Class<?> iTelephoyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub");
            Method asInterface = iTelephoyClass.getMethod("asInterface", IBinder.class);
            obj = asInterface.invoke(null, obj);
            // asInterface yields null when no binder came back, which skips the call and keeps "".
            if (obj != null) {
                Method getImeiMethod = obj.getClass().getMethod("getImei");
                imei = (String) getImeiMethod.invoke(obj);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 获取MTK平台手机指定卡槽的 IMEI
     */
    private static String getDeviceIdOfMtk(int simId) {
        // simId is a slot index; getImei only passes 0. Every exception is swallowed, so any
        // failure returns "".
        String meid = "";
        try {
            Class<?> c = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            Method getDefaultMethod = c.getMethod("getDefault");
            if (getDefaultMethod != null) {
                Object m = getDefaultMethod.invoke(null);
                Method getDeviceIdMethod = c.getMethod("getDeviceId", int.class);
                if (getDeviceIdMethod != null) {
                    meid = (String) getDeviceIdMethod.invoke(m, simId);
                }
            }
        } catch (Exception e) {
        }
        return meid;
    }

    /**
     * 获取高通双卡手机 卡1 和 卡2 的 IMEI
     * 
     * @param simId
     */
    private static String getDeviceIdOfQcom(int simId) {
        String deviceId = "";
        try {
            // Same reflective pattern as getDeviceIdOfMtk, but on MSimTelephonyManager; failures
            // return "".
            Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
            Method getDefaultMethod = c.getMethod("getDefault");
            if (getDefaultMethod != null) {
                Object m = getDefaultMethod.invoke(null);
                Method getDeviceIdMethod = c.getMethod("getDeviceId", int.class);
                if (getDeviceIdMethod != null) {
                    deviceId = (String) getDeviceIdMethod.invoke(m, simId);
                }
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * Used by the static initializer on API 21 and later. It reflects TelephonyManager.getDefault
     * and isMultiSimEnabled, and any exception yields false, treating the device as single-SIM.
     */
    private static boolean isMultiSimEnabled() {
        boolean isMultiSim = false;
        try {
            Class<?> c = Class.forName("android.telephony.TelephonyManager");
            Method getDefaultMethod = c.getMethod("getDefault");
            if (getDefaultMethod != null) {
                Object m = getDefaultMethod.invoke(null);
                Method isMutilSlot = c.getMethod("isMultiSimEnabled");
                if (isMutilSlot != null) {
                    isMultiSim = (Boolean) isMutilSlot.invoke(m);
                }
            }
        } catch (Exception e) {
        }
        return isMultiSim;
    }

    /**
     * First source getImei tries on API 22 and later. It asks the FtTelephonyAdapter object for
     * slot 0's IMEI and returns "" if the class, method or object is missing or a call fails.
     */
    private static String funtouchSDKImei(final Context iContext) {
        String imei = "";
        try {
            Class<?> cFtTelephony = Class.forName("android.telephony.FtTelephonyAdapter");
            Method getMethod = cFtTelephony.getMethod("getFtTelephony", Context.class);
            if (getMethod != null) {
                Object ftTelephony = getMethod.invoke(null, iContext);
                if (ftTelephony != null) {
                    Method getImeiMethod = ftTelephony.getClass().getMethod("getImei", int.class);
                    imei = (String) getImeiMethod.invoke(ftTelephony, 0);
                }
            }
        } catch (Exception e) {
        }

        return imei;
    }

    /**
     * Read a text file into a String, optionally limiting the length.
     * 
     * @param file to read (will not seek, so things like /proc files are OK)
     * @param max length (positive for head, negative of tail, 0 for no limit)
     * @param ellipsis to add of the file was truncated (can be null)
     * @return the contents of the file, possibly truncated
     * @throws IOException if something goes wrong reading the file
     */
    private static String readTextFile(File file, int max, String ellipsis) {
        // Any Throwable from opening or reading, IOException included, goes through rethrow, so it
        // propagates unchanged even though there is no throws clause.
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(input);
            ByteArrayOutputStream contents = new ByteArrayOutputStream();
            // Ensure we close the stream afterwards (it's a finally block,
            // we want to close it even on an exception) in order to avoid
            // leaking a file handle.
            try {
                // file.length() is 0 when the file system reports no size, as for /proc entries,
                // which sends max 0 to the cat branch.
                long fileSize = file.length();
                if ((max > 0) || ((fileSize > 0) && (max == 0))) {
                    // "head" mode: read the first N bytes
                    if ((fileSize > 0) && ((max == 0) || (fileSize < max))) max = (int) fileSize;
                    // One spare byte lets an over-long read reveal truncation: with max 4, a
                    // 5-byte read returns the first 4 bytes plus ellipsis.
                    byte[] data = new byte[max + 1];
                    int length = bis.read(data);
                    if (length <= 0) return "";
                    if (length <= max) return new String(data, 0, length);
                    if (ellipsis == null) return new String(data, 0, max);
                    return new String(data, 0, max) + ellipsis;
                } else if (max < 0) {
                    // "tail" mode: keep the last N
                    int len;
                    boolean rolled = false;
                    byte[] last = null, data = null;
                    // Alternates two buffers of -max bytes, last holding the previous full chunk
                    // and data the current one, until a read falls short. Example: max -4 over ten
                    // bytes reads 0123, then 4567, then 89 with len 2.
                    do {
                        if (last != null) rolled = true;
                        byte[] tmp = last;
                        last = data;
                        data = tmp;
                        if (data == null) data = new byte[-max];
                        len = bis.read(data);
                    } while (len == data.length);

                    if (last == null && len <= 0) return "";
                    // Only one short read happened, so a file shorter than -max bytes comes back
                    // whole without ellipsis.
                    if (last == null) return new String(data, 0, len);
                    if (len > 0) {
                        rolled = true;
                        // Joins the end of last with the short final read. Continuing the example,
                        // 4567 shifts left by 2 to start with 67, and 89 is copied after it,
                        // giving 6789 with the ellipsis prepended because rolled is true.
                        System.arraycopy(last, len, last, 0, last.length - len);
                        System.arraycopy(data, 0, last, last.length - len, len);
                    }
                    // For a file of exactly -max bytes, the second read returns -1 and rolled
                    // stays false, so the content comes back without ellipsis.
                    if (ellipsis == null || !rolled) return new String(last);
                    return ellipsis + new String(last);
                } else {
                    // "cat" mode: size unknown, read it all in streaming fashion
                    do {
                        int len;
                        // Reads 1 KB chunks and returns what has been collected at the first read
                        // shorter than the buffer; an empty file gives "".
                        byte[] data = new byte[1024];
                        len = bis.read(data);
                        if (len > 0) contents.write(data, 0, len);
                        if (len != data.length) return contents.toString();
                    } while (true);
                }
            } finally {
                bis.close();
                input.close();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // 将受检异常原样抛出，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // as is. The RuntimeException return type lets callers write throw rethrow(th) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
