/*
 * Reads the Play install referrer and hands it to the Unity side. GetReferrer opens an
 * asynchronous InstallReferrerClient connection. When setup succeeds, it fetches the referrer
 * string and URL-decodes it. It then forwards the string through CallBackUnity, which calls
 * UnitySendMessage with the static objectName and methodName. getActivity separately caches
 * UnityPlayer.currentActivity, found by reflection, in a static field.
 */
package com.zenderex.referrerlibrary;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.unity3d.player.UnityPlayer;

import java.net.URLDecoder;

public class ReferrerTest
{
    /**
     * Public and mutable, so the receiving GameObject and method can be changed before a referrer
     * arrives.
     */
    public static String methodName = "SetReferrer";
    public static String objectName = "Main Camera";

    // Android plugin
    public static void CallBackUnity(String content)
    {
        Log.d("Referrer","CallBackUnity");
        UnityPlayer.UnitySendMessage(objectName, methodName, content);
    }

    private static Activity unityActivity;

    // Looks up UnityPlayer.currentActivity by reflection
    static Activity getActivity()
    {
        // The result is cached only on success; if reflection fails, the message is printed, null
        // is returned and the lookup is retried on the next call.
        if (unityActivity == null)
        {
            try
            {
                Class<?> unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
                unityActivity =  (Activity) unityPlayer.getDeclaredField("currentActivity").get(unityPlayer);
            }
            catch (ClassNotFoundException ex)
            {
                System.out.println(ex.getMessage());
            }
            catch (IllegalAccessException ex)
            {
                System.out.println(ex.getMessage());
            }
            catch (NoSuchFieldException ex)
            {
                System.out.println(ex.getMessage());
            }
        }

        return unityActivity;
    }

    public static void GetReferrer(Activity activity)
    {
        Log.d("Referrer","1");

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(activity).build();
        // The listener runs later, so GetReferrer returns before any referrer is delivered.
        referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode)
            {
                // Only OK is handled; any other response code skips straight to closing the
                // connection without notifying Unity.
                switch (responseCode)
                {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                    {
                        Log.d("Referrer","OK");
                        ReferrerDetails response = null;
                        try
                        {
                            response = referrerClient.getInstallReferrer();
                        }
                        catch (RemoteException e)
                        {
                            e.printStackTrace();
                        }

                        // A RemoteException leaves response null, so nothing is sent to Unity but
                        // the connection is still closed below.
                        if (response == null)
                            break;

                        String referralUrl = URLDecoder.decode(response.getInstallReferrer());

                        Log.d("Referrer", referralUrl);
                        CallBackUnity(referralUrl);
                    } break;
                }
                // Runs after every setup result, so one client delivers at most one referrer per
                // GetReferrer call.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected()
            {
            }
        });
    }

}
