// Stand-in for a host class: Robolectric's wallpaper shadow names this SDK 36 class, which the SDK 35
// Android jar lacks, so every WallpaperManager call failed without it. Nothing uses its members.
package android.app.wallpaper;

public final class WallpaperDescription {
}
