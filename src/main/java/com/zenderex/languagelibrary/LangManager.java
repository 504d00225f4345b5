/*
 * Reports which of the device's languages the app can use. One method joins every language code
 * the device lists into a comma-separated string. Another picks a single language the app
 * supports. Both read Locale.getDefault() first. On API level N and above they also read the
 * system configuration's locale list. Support is the check that decides whether a language code is
 * accepted.
 */
package com.zenderex.languagelibrary;

import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public class LangManager
{
    public static String getLanguageCodes() {
        String localLang =  Locale.getDefault().getLanguage();

        // The system locale list can only be read through ConfigurationCompat from API N up, so
        // older devices report just the default language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            for (int i = 0; i < locales.size(); i++)
            {
                // Codes are appended as-is with no de-duplication, e.g. default "en" and system
                // list [en, fr] give "en,en,fr".
                localLang += "," + locales.get(i).getLanguage();
            }
        }
        return localLang;
    }

    public static String getLanguageCode() {

        // 1) Check current locale
        String localLang =  Locale.getDefault().getLanguage();
        if (!Support(localLang).equals(""))
            return Support(localLang);

        // 2) Check top device languages if the current locale has no language
        if (!localLang.equals("") || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            return "en";
        }
        else
        {
            LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            for (int i = 0; i < locales.size(); i++)
            {
                String lang = locales.get(i).getLanguage();
                if (!Support(lang).equals(""))
                {
                    return Support(lang);
                }
            }
        }

        // Reached only when no listed system locale is supported, so callers must handle an empty
        // result.
        return "";
    }

    /**
     * Returns the code unchanged if it is one of the eleven accepted codes, otherwise ""; a null
     * input also yields "" because each comparison is called on the literal.
     */
    static String Support(String lang)
    {
        if ("en".equals(lang)) return "en";
        if ("es".equals(lang)) return "es";
        if ("pt".equals(lang)) return "pt";
        if ("fr".equals(lang)) return "fr";
        if ("it".equals(lang)) return "it";
        if ("de".equals(lang)) return "de";
        if ("ar".equals(lang)) return "ar";
        if ("ru".equals(lang)) return "ru";
        if ("id".equals(lang)) return "id";
        if ("th".equals(lang)) return "th";
        if ("ms".equals(lang)) return "ms";
        return "";
    }

}
