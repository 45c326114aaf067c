/*
 * Stand-in for the Unity engine's player, which draws the scene and is not rebuilt here. It holds
 * no scene: it only logs, under the tag "Unity", each call that reaches it.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "Unity";
    private final Bundle settings = new Bundle();

    public UnityPlayer(Context context) {
        Log.i(TAG, "created");
    }

    public Bundle getSettings() {
        return settings;
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public static void UnitySendMessage(String object, String method, String value) {
        Log.i(TAG, object + "." + method + "(" + value + ")");
    }
}
