package android.app.wallpaper;

/** Test-only: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, missing on SDK 35. */
public final class WallpaperDescription {
    private WallpaperDescription() {}
}
