/*
 * Pins what LangManager returns by setting the default locale and the device locale list through
 * UnityExample.setLanguages before each call.
 */
package com.zenderex.languagelibrary;

import static com.zenderex.referrerlibrary.UnityExample.setLanguages;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LangManagerTest
{
    @Test
    public void getLanguageCodesJoinsDefaultAndDeviceLanguages()
    {
        setLanguages("fr", "fr,de");
        assertEquals("fr,fr,de", LangManager.getLanguageCodes());
    }

    @Test
    public void getLanguageCodeGivesSupportedLanguage()
    {
        // The expected results are: a default of pt is kept; ja with device de gives en; and with
        // an empty default the device list decides, giving de for ja,de and an empty code for
        // ja,ko.
        setLanguages("pt", "de");
        assertEquals("pt", LangManager.getLanguageCode());
        setLanguages("ja", "de");
        assertEquals("en", LangManager.getLanguageCode());
        setLanguages("", "ja,de");
        assertEquals("de", LangManager.getLanguageCode());
        setLanguages("", "ja,ko");
        assertEquals("", LangManager.getLanguageCode());
    }
}
