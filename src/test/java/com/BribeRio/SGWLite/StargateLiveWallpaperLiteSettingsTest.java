package com.BribeRio.SGWLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StargateLiveWallpaperLiteSettingsTest {
    private final StargateLiveWallpaperLiteSettings activity =
            Robolectric.buildActivity(StargateLiveWallpaperLiteSettings.class).setup().get();

    @Test
    public void brightnessSeekBarStoresAnIntThatReachesUnity() {
        StargateLiveWallpaperLiteTest.start();
        for (String key : new String[] {"GlowCheckBox", "GateShadow", "DoubleTap", "PuddleCheck"}) {
            assertNotNull(activity.findPreference(key));
        }
        ViewGroup bar = activity.getListView().getChildAt(0).findViewById(R.id.seekBarPrefBarContainer);
        ((SeekBar) bar.getChildAt(0)).setProgress(40);
        assertEquals(40, activity.getSharedPreferences(StargateLiveWallpaperLite.SHARED_PREFS_NAME, 0)
                .getInt("BrightnessSetting", 0));
        assertTrue(StargateLiveWallpaperLiteTest.unity().contains("Preference.SetBrightness(40)"));
    }

    private void answer(CustomDialogPreference puddle, int button) {
        puddle.onClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Performance Warning!", shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void puddleNeedsAgreementToTurnOn() {
        CustomDialogPreference puddle = (CustomDialogPreference) activity.findPreference("PuddleCheck");
        answer(puddle, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(puddle.isChecked());
        answer(puddle, DialogInterface.BUTTON_POSITIVE);
        assertTrue(puddle.isChecked());
        puddle.onClick();
        assertFalse(puddle.isChecked());
    }
}
