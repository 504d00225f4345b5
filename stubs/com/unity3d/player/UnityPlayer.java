// Stand-in for Unity's player, the host, which can't run here: only what the plug-ins use.
// UnitySendMessage logs the message under the tag "Unity" and does nothing else.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    public static Activity currentActivity;

    public static void UnitySendMessage(String objectName, String methodName, String message)
    {
        Log.i("Unity", objectName + "/" + methodName + ": " + message);
    }
}
