// Stand-in for the Play Store's install referrer service, which no machine here has. install() puts
// it on the Robolectric device, where it hands the referrer, still URL-encoded, to the real client.
package com.google.android.finsky.externalreferrer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.robolectric.shadows.ShadowPackageManager;

public class GetInstallReferrerService
{
    public static void install(Application application, final String referrer)
    {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.setLongVersionCode(80837300);
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        packageManager.installPackage(store);
        ComponentName service = new ComponentName(store.packageName, GetInstallReferrerService.class.getName());
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(application).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub()
        {
            @Override
            public Bundle c(Bundle request)
            {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }
}
