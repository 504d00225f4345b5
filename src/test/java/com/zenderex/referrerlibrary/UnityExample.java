/*
 * Runs the plug-ins as Unity would, taking device languages and an install referrer from system
 * properties and printing LangManager's results and the messages sent to Unity. LangManagerTest
 * also uses setLanguages.
 */
package com.zenderex.referrerlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.unity3d.player.UnityPlayer;
import com.zenderex.languagelibrary.LangManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

// Does Unity's part on the Robolectric device; README gives the command.
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
    /**
     * Copies the system configuration, replaces its locale list with the comma-separated tags in
     * deviceLanguages, and sets the JVM default locale separately, so the two can differ.
     */
    public static void setLanguages(String defaultLanguage, String deviceLanguages)
    {
        Configuration configuration = new Configuration(Resources.getSystem().getConfiguration());
        configuration.setLocales(LocaleList.forLanguageTags(deviceLanguages));
        Resources.getSystem().updateConfiguration(configuration, null);
        Locale.setDefault(new Locale(defaultLanguage));
    }

    @Test
    public void run()
    {
        // Prints Robolectric log output, including the stub's Unity lines, to the console.
        ShadowLog.stream = System.out;
        String languages = System.getProperty("languages", "en");
        // The first listed language becomes the default and the whole list becomes the device
        // locales, so -Dlanguages=fr,de gives default fr and device fr,de.
        setLanguages(languages.split(",")[0], languages);
        System.out.println("getLanguageCodes: " + LangManager.getLanguageCodes());
        System.out.println("getLanguageCode: " + LangManager.getLanguageCode());

        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        String referrer = System.getProperty("referrer");
        // Without a referrer property no store service is installed, so GetReferrer runs with no
        // Play Store present.
        if (referrer != null)
            GetInstallReferrerService.install(UnityPlayer.currentActivity.getApplication(), referrer);
        ReferrerTest.GetReferrer(ReferrerTest.getActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
