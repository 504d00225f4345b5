/*
 * Runs ReferrerTest.GetReferrer against the stub Play Store service and reads what reached Unity
 * from the log lines the UnityPlayer stub writes under the tag Unity.
 */
package com.zenderex.referrerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTestTest
{
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private String lastSentToUnity()
    {
        ReferrerTest.GetReferrer(activity);
        // Runs main-looper work queued by GetReferrer, so any UnitySendMessage call has logged
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
        // The log keeps earlier messages, so only the latest entry reflects this call; an empty
        // string means nothing was sent.
        return sent.isEmpty() ? "" : sent.get(sent.size() - 1).msg;
    }

    @Test
    public void decodedReferrerReachesUnityOnlyFromPlayStore()
    {
        // Before install() there is no store service, so nothing is sent; after it, the
        // URL-encoded referrer arrives decoded at Main Camera/SetReferrer until objectName and
        // methodName are changed.
        assertEquals("", lastSentToUnity());
        GetInstallReferrerService.install(activity.getApplication(), "utm_source%3Dnews%26utm_medium%3Dbanner");
        assertEquals("Main Camera/SetReferrer: utm_source=news&utm_medium=banner", lastSentToUnity());
        ReferrerTest.objectName = "Game";
        ReferrerTest.methodName = "OnReferrer";
        assertEquals("Game/OnReferrer: utm_source=news&utm_medium=banner", lastSentToUnity());
    }

    @Test
    public void getActivityReadsUnityCurrentActivity()
    {
        UnityPlayer.currentActivity = activity;
        assertSame(activity, ReferrerTest.getActivity());
    }
}
