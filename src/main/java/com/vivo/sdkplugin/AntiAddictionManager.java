/*
 * Runs the play-time limit for a logged-in account. start stores the context and openId and sends
 * a first request. Every reply is handed to DealDataTask on the main thread. For a type-1 account
 * with minutes left, DealDataTask starts a RealNameCountTimer and schedules a poll, and each poll
 * re-requests the data through PollTask. When the countdown ends, or a reply reports no minutes
 * left, showAttention either opens a jump link inside the app or, if the app is in the background,
 * kills the process. One shared instance is reached through getInstance.
 */
package com.vivo.sdkplugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.sdkplugin.model.UserAccountInfo;
import com.vivo.sdkplugin.parser.AntiAddictionParser;
import com.vivo.unionsdk.UrlUtils;
import com.vivo.unionsdk.cache.IdCache;
import com.vivo.unionsdk.core.AppStateManager;
import com.vivo.unionsdk.net.DataRequester;
import com.vivo.unionsdk.net.ParsedEntity;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class AntiAddictionManager
{

    private Context context;

    private String openId;

    /**
     * Empty placeholder until DealDataTask stores a type-1 reply here; requestRealNameData and
     * showAttention read uuid, accountType and prompt from whichever object is current.
     */
    UserAccountInfo userInfo = new UserAccountInfo();

    /**
     * Overwritten only by positive server values; schedulePoll multiplies it by 60000, so the
     * default 10 gives a 600000 ms delay.
     */
    long pollIntervalMinutes = 10L;

    /**
     * DealDataTask cancels the previous timer before it stores a new one, so at most one countdown
     * ticks at a time.
     */
    RealNameCountTimer countDownTimer;

    /**
     * Kept so schedulePoll can remove the pending poll before posting the next one, which leaves
     * at most one poll queued.
     */
    private Runnable pollTask;

    /**
     * Set on the first showAttention call and never cleared here, so the background kill or the
     * jump happens at most once per instance.
     */
    private boolean attentionShown = false;
    private Handler mainHandler;
    private boolean webLoginEnabled = true;

    /**
     * Builds the parameters shared by the online request and the poll request; isThird is added
     * only when the Helpers device check returns false.
     */
    private void addCommonParams(HashMap params)
    {
        params.put("openid", openId);
        if (!Helpers.isVivoMobile())
        {
            params.put("isThird", "1");
        }
        params.put("gamePackage", context.getPackageName());
        params.put("requestFrom", "0");
        UrlHelpers.appendDeviceParams(context, params);
    }

    /**
     * Must run before any request, because addCommonParams dereferences context and sends openId.
     */
    @SuppressLint("LongLogTag")
    public void start(Context context, String openId , boolean webLoginEnabled)
    {
        Log.i("AntiAddictionManager", "echoInterface: ");
        this.context = context;
        this.openId = openId;
        this.webLoginEnabled = webLoginEnabled;
        requestOnlineData();
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first touched, and JVM class
     * initialisation makes that creation happen once.
     */
    public static AntiAddictionManager getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    public AntiAddictionManager()
    {
        // Always bound to the main looper, whatever thread constructs the manager, so polls and
        // data handling run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void requestOnlineData()
    {
        Log.i("AntiAddictionManager", "online request");
        HashMap params = new HashMap();
        addCommonParams(params);
        // Success and failure both arrive at OnlineDataCallback; on failure it falls back to
        // schedulePoll.
        DataRequester.request(UrlUtils.gameLoginUrl, params,new OnlineDataCallback(this), new AntiAddictionParser());
    }

    /**
     * Called after each handled reply and after each failed request. It replaces any queued poll,
     * so repeated calls keep one pending poll that fires pollIntervalMinutes after the latest
     * call.
     */
    final void schedulePoll()
    {
        try
        {
            mainHandler.removeCallbacks(pollTask);
        }
        catch (Exception e)
        {
            Log.i("AntiAddictionManager", "poolGetTime error：" + e);
        }
        pollTask = new PollTask(this);
        mainHandler.postDelayed(pollTask, 60000L * pollIntervalMinutes);
    }

    final void requestRealNameData()
    {
        HashMap params = new HashMap();
        addCommonParams(params);
        // uuid and accountType are sent only once a reply has supplied a non-empty uuid; the first
        // poll after start may send neither.
        if ((userInfo != null) && (!TextUtils.isEmpty(userInfo.getUuid())))
        {
            params.put("uuid", userInfo.getUuid());
            params.put("accountType", String.valueOf(userInfo.getAccountType()));
        }
        DataRequester.request(UrlUtils.gameEchoUrl, params, new RealNameDataCallback(this), new AntiAddictionParser());
    }

    /**
     * Posting to the main handler means userInfo, pollIntervalMinutes and the timer are changed
     * only on the main thread, and CountDownTimer's handler binds to that looper.
     */
    void dispatchData(ParsedEntity data)
    {
        Log.i("AntiAddictionManager", "dealData: ");
        mainHandler.post(new DealDataTask(this, data));
    }

    private void showToast(String content)
    {
        // When the app is in the background the warning is dropped silently, not queued.
        if (AppStateManager.getInstance().isForeground()) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("LongLogTag")
    public void showAttention()
    {
        Log.i("AntiAddictionManager", "showAntiAddictionAttention: isForeGround " + AppStateManager.getInstance().isForeground());
        if (!attentionShown)
        {
            attentionShown = true;
            HashMap reportParams = new HashMap();
            reportParams.put("key", "00083|114");
            // Background case: the event is reported with status 3 and the process is killed 2000
            // ms later on the main handler.
            if (!AppStateManager.getInstance().isForeground())
            {
                reportParams.put("status", "3");
                EventReporter.report(reportParams, context);
                mainHandler.postDelayed(new KillProcessTask(), 2000);
            }
            else
            {
                try
                {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    HashMap paramsMap = new HashMap();
                    // The web-login target is used only when web login is disabled and the network
                    // is up; otherwise status 1 sends the server prompt to the 1004 jump.
                    if (!webLoginEnabled && NetworkUnit.isNetConnected(context))
                    {
                        reportParams.put("status", "2");
                        paramsMap.put("webUrl", "https://joint.acme.example/game-subaccount-login");
                        paramsMap.put("forceKillGame", "true");
                        paramsMap.put("j_type", String.valueOf(1001));
                    }
                    else
                    {
                        reportParams.put("status", "1");
                        paramsMap.put("j_type", String.valueOf(1004));
                        if (userInfo != null) {
                            paramsMap.put("prompt", userInfo.getPrompt());
                        }
                        paramsMap.put("clientPkg", context.getPackageName());
                    }

                    EventReporter.report(reportParams, context);
                    paramsMap.put("clientPkg", context.getPackageName());
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myIntent.setData(Uri.parse(UrlHelpers.appendParams("acmeunion://union.acme.example/openjump", paramsMap)));
                    // Restricting the intent to the game's own package means only an activity
                    // inside this app can resolve the link.
                    myIntent.setPackage(context.getPackageName());
                    context.startActivity(myIntent);
                }
                catch (Exception e)
                {
                    // A failed startActivity is only logged; attentionShown is already true, so no
                    // later call retries it.
                    Log.e("AntiAddictionManager", "showAntiAddictionAttention: " + e);
                }
            }
        }
    }

    /**
     * Ticks every 30000 ms as set up by DealDataTask, warns once with the cached
     * antiAddictionAttention text (or the built-in default), and calls showAttention when it
     * finishes.
     */
    class RealNameCountTimer
            extends CountDownTimer
    {
        private boolean warned = false;

        public RealNameCountTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("LongLogTag")
        public void onTick(long millisUntilFinished)
        {
            Log.i("RealNameCountTimer", "RealNameCountTimer: onTick : " + millisUntilFinished);
            // remaining time rounded up to whole minutes; warn once at ten
            int min = (int)((millisUntilFinished + 59999L) / 60000L);
            // Example: 570001 ms left gives (570001+59999)/60000 = 10 and 540000 gives 9, so the
            // first tick in (540000, 600000] ms shows the toast and warned stops a second tick
            // from repeating it.
            if ((min == 10) && (!warned))
            {
                warned = true;
                String content = new IdCache(context).getString("antiAddictionAttention", "距离游戏下线还有10分钟");
                showToast(content);
            }
        }

        @Override
        @SuppressLint("LongLogTag")
        public void onFinish()
        {
            Log.i("RealNameCountTimer", "RealNameCountTimer onFinish: ");
            // Runs from CountDownHandler on the timer's looper once the deadline has passed.
            showAttention();
        }
    }

    public static class InstanceHolder
    {
        public static final AntiAddictionManager INSTANCE = new AntiAddictionManager();

    }
}
