package com.BribeRio.SGWLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.display.DisplayManagerGlobal;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class StargateLiveWallpaperLiteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            app.getSharedPreferences(StargateLiveWallpaperLite.SHARED_PREFS_NAME, 0);
    private final int today = Calendar.getInstance().get(Calendar.DATE);

    static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static StargateLiveWallpaperLite start() {
        return Robolectric.buildService(StargateLiveWallpaperLite.class).create().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int observers() {
        return shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size();
    }

    @Test
    public void startCountsTodaysOpenings() {
        start();
        assertEquals(1, prefs.getInt("TimesOpened", 0));
        assertEquals(today, prefs.getInt("DateOpened", 0));
        assertTrue(unity().contains("created"));
        assertEquals(1, observers());
        start();
        assertEquals(2, prefs.getInt("TimesOpened", 0));
        prefs.edit().putInt("DateOpened", today % 28 + 1).putInt("TimesOpened", 5).commit();
        start();
        assertEquals(1, prefs.getInt("TimesOpened", 0));
    }

    @Test
    public void fourthOpeningOfADayFreezesTheAnimation() {
        prefs.edit().putInt("DateOpened", today).putInt("TimesOpened", 2).commit();
        start().onCreateEngine();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase the Full Version"));
        assertTrue(unity().containsAll(List.of("Preference.SetCameraDistance(50)",
                "Preference.SetBrightness(100)", "Preference.EnableGlow(true)",
                "Preference.EnableGateShadow(true)")));
        assertFalse(unity().contains("Preference.Freeze(true)"));
        start().onCreateEngine();
        assertTrue(unity().contains("Preference.Freeze(true)"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Animation limit reached for today"));
    }

    @Test
    public void preferenceChangeSendsTheSettings() {
        start();
        ShadowLog.clear();
        prefs.edit().putBoolean("GlowCheckBox", false).commit();
        assertEquals(List.of("Preference.SetBrightness(100)", "Preference.EnableGlow(false)",
                "Preference.EnableGateShadow(true)"), unity());
    }

    private void doubleTap(WallpaperService.Engine engine) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN};
        for (int i = 0; i < actions.length; i++) {
            engine.onTouchEvent(MotionEvent.obtain(0, 50 * i, actions[i], 10, 10, 0));
        }
    }

    @Test
    public void doubleTapOpensTheDeclaredSettings() {
        WallpaperService.Engine engine = start().onCreateEngine();
        prefs.edit().putBoolean("DoubleTap", true).commit();
        doubleTap(engine);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(app).setWallpaperComponent(
                new ComponentName(app, StargateLiveWallpaperLite.class));
        doubleTap(engine);
        assertEquals(StargateLiveWallpaperLiteSettings.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        prefs.edit().putBoolean("DoubleTap", false).commit();
        doubleTap(engine);
        assertNull(shadowOf(app).getNextStartedActivity());
        WallpaperManager.getInstance(app).getWallpaperInfo().getServiceInfo().packageName = "other";
        prefs.edit().putBoolean("DoubleTap", true).commit();
        doubleTap(engine);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void previewSurfaceAndVisibilityReachThePlayer() throws Exception {
        // Robolectric's display commits no state, and the host shows no engine on a display that is off.
        DisplayInfo info = new DisplayInfo();
        ShadowDisplay.getDefaultDisplay().getDisplayInfo(info);
        info.committedState = Display.STATE_ON;
        ReflectionHelpers.callInstanceMethod(Shadow.extract(DisplayManagerGlobal.getInstance()),
                "changeDisplay", ClassParameter.from(int.class, Display.DEFAULT_DISPLAY),
                ClassParameter.from(DisplayInfo.class, info));
        StargateLiveWallpaperLite service = start();
        service.onCreateEngine().onVisibilityChanged(true);
        assertFalse(unity().contains("resume"));
        IWallpaperEngine[] engine = new IWallpaperEngine[1];
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
                .attach(new IWallpaperConnection.Stub() {
                    public void attachEngine(IWallpaperEngine e, int displayId) {
                        engine[0] = e;
                    }
                    public void engineShown(IWallpaperEngine e) {}
                    public ParcelFileDescriptor setWallpaper(String name) {
                        return null;
                    }
                    public void onWallpaperColorsChanged(WallpaperColors c, int d) {}
                    public void onLocalWallpaperColorsChanged(RectF r, WallpaperColors c, int d) {}
                }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, true, 64, 64, new Rect(),
                        Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        idle();
        assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
        ShadowLog.clear();
        engine[0].setVisibility(true);
        idle();
        engine[0].setVisibility(false);
        idle();
        assertEquals(List.of("resume", "pause"), unity());
    }

    @Test
    public void stopReleasesObserverAndPlayer() {
        Robolectric.buildService(StargateLiveWallpaperLite.class).create().destroy();
        assertEquals(0, observers());
        assertTrue(unity().contains("quit"));
    }

    private int musicChanged(AudioManager audio, int music) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, music, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle();
        return audio.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    @Test
    public void systemVolumeFollowsMusicWhileUnlocked() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        start();
        assertEquals(1, musicChanged(audio, 1));
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        assertEquals(1, musicChanged(audio, 12));
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(false);
        assertEquals(6, musicChanged(audio, 12));
    }
}
