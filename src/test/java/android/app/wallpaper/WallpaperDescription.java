// Empty placeholder: Robolectric's WallpaperManager shadow names this SDK 36 class, which
// android-all 15 lacks; without it WallpaperManager fails to load.
package android.app.wallpaper;

public class WallpaperDescription {}
