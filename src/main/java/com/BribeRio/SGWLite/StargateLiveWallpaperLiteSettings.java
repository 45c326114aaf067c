package com.BribeRio.SGWLite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings, stored where the wallpaper reads them.
 */
public class StargateLiveWallpaperLiteSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getPreferenceManager().setSharedPreferencesName(StargateLiveWallpaperLite.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.wallpaper_settings);
    }
}
