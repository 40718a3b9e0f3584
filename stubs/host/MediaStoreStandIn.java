// Stands in for the device's MediaStore provider (authority "media"), which Robolectric lacks: answers the
// external images and video tables from the real files under external storage, rescanned at each call.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {
    private static final String COLS = "(_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
            + " bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER, date_added INTEGER,"
            + " datetaken INTEGER, orientation INTEGER, mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER)";
    private static final String[][] MIME = {{"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"},
            {"gif", "image/gif"}, {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"mp4", "video/mp4"},
            {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"}, {"avi", "video/x-msvideo"}, {"m4v", "video/x-m4v"},
            {"wmv", "video/x-ms-wmv"}, {"flv", "video/x-flv"}};
    private SQLiteDatabase db;
    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, String> deleted = new HashMap<>(); // path -> file stamp when its row was deleted

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images " + COLS);
        db.execSQL("CREATE TABLE video " + COLS);
        return true;
    }

    /**
     * Only external volumes are served; the real provider also answers internal.
     */
    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (!s.isEmpty() && (s.get(0).equals("external") || s.get(0).equals("external_primary"))) {
            if (s.contains("images")) return "images";
            if (s.contains("video")) return "video";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static String stamp(File f) {
        return f.lastModified() + ":" + f.length();
    }

    private void rescan() {
        for (Iterator<Map.Entry<String, String>> it = deleted.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (!stamp(new File(e.getKey())).equals(e.getValue())) it.remove();
        }
        db.delete("images", null, null);
        db.delete("video", null, null);
        scan(Environment.getExternalStorageDirectory());
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null || new File(dir, ".nomedia").exists()) return;
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                scan(f);
                continue;
            }
            String name = f.getName(), path = f.getAbsolutePath(), mime = null;
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            for (String[] m : MIME) if (m[0].equals(ext)) mime = m[1];
            if (mime == null || deleted.containsKey(path)) continue;
            Long id = ids.get(path);
            if (id == null) ids.put(path, id = (long) ids.size() + 1);
            File parent = f.getParentFile();
            ContentValues v = new ContentValues();
            v.put("_id", id);
            v.put("_data", path);
            v.put("_display_name", name);
            v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            v.put("bucket_display_name", parent.getName());
            v.put("date_modified", f.lastModified() / 1000);
            v.put("date_added", f.lastModified() / 1000);
            v.put("datetaken", f.lastModified());
            // Orientation is always 0, whereas the real provider reads it from EXIF data.
            v.put("orientation", 0);
            v.put("mime_type", mime);
            v.put("_size", f.length());
            int w = 0, h = 0;
            if (mime.startsWith("image/")) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                w = Math.max(0, o.outWidth);
                h = Math.max(0, o.outHeight);
            }
            v.put("width", w);
            v.put("height", h);
            db.insert(mime.startsWith("image/") ? "images" : "video", null, v);
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String t = table(uri);
        rescan();
        return db.query(t, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Deleting only hides matched rows until the file's modified time or size changes; the files
     * stay on disk, whereas the real provider deletes them.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String t = table(uri);
        rescan();
        Cursor c = db.query(t, new String[]{"_data"}, selection, selectionArgs, null, null, null);
        while (c.moveToNext()) deleted.put(c.getString(0), stamp(new File(c.getString(0))));
        c.close();
        return db.delete(t, selection, selectionArgs);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        table(uri);
        String path = values == null ? null : values.getAsString("_data");
        if (path == null) return null;
        path = new File(path).getAbsolutePath();
        deleted.remove(path);
        rescan();
        Long id = ids.get(path);
        return id == null ? null : ContentUris.withAppendedId(uri, id);
    }

    /**
     * Updates change nothing and report 0 rows, unlike the real provider.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return table(uri).equals("images") ? "vnd.android.cursor.dir/image" : "vnd.android.cursor.dir/video";
    }
}
