/*
 * Sets up a SQLite database with two tables, the hidden photos and the themes. Each hidden row
 * pairs where a photo came from with where it is kept. The theme table is filled once, when the
 * database is first made. Callers open it on demand through getReadableDatabase and
 * getWritableDatabase, so no explicit open call is needed.
 */
package egi.gallery.photovideo.HidePhoto.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The vault's store: hidden photos (where each came from, where it is kept) and the themes. */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE_HIDDEN = "hidden";
    private static final String TABLE_BACKGROUND = "background";

    public DBHelper(Context context) {
        // Schema version 1; a version change would reach the empty onUpgrade, which keeps the old
        // tables untouched.
        super(context, "photovault.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids grow with each insert, which getHidden relies on to return rows in the
        // order they were hidden.
        db.execSQL("CREATE TABLE " + TABLE_HIDDEN + " (id INTEGER PRIMARY KEY AUTOINCREMENT, original_path TEXT, vault_path TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BACKGROUND + " (finger_id INTEGER PRIMARY KEY, finger_display TEXT, download_flag INTEGER)");
        // Seeds four themes with ids 1 to 4 from the app's assets; only theme 1 starts marked
        // downloaded, so the others need a first tap in the theme picker.
        for (int i = 1; i <= 4; i++) {
            ContentValues values = new ContentValues();
            values.put("finger_id", i);
            values.put("finger_display", "file:///android_asset/themes/theme" + i + ".png");
            values.put("download_flag", i == 1 ? 1 : 0);
            db.insert(TABLE_BACKGROUND, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addHidden(String original_path, String vault_path) {
        ContentValues values = new ContentValues();
        values.put("original_path", original_path);
        values.put("vault_path", vault_path);
        getWritableDatabase().insert(TABLE_HIDDEN, null, values);
    }

    /** Each entry is {original_path, vault_path}, oldest first. */
    public ArrayList<String[]> getHidden() {
        ArrayList<String[]> list = new ArrayList<String[]>();
        Cursor cursor = getReadableDatabase().query(TABLE_HIDDEN, new String[]{"original_path", "vault_path"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        return list;
    }

    /**
     * Removes every row whose vault path matches, so a path recorded twice goes at once.
     */
    public void deleteHidden(String vault_path) {
        getWritableDatabase().delete(TABLE_HIDDEN, "vault_path=?", new String[]{vault_path});
    }

    public ArrayList<BackgroundDetail> getBackgrounds() {
        ArrayList<BackgroundDetail> list = new ArrayList<BackgroundDetail>();
        Cursor cursor = getReadableDatabase().query(TABLE_BACKGROUND, new String[]{"finger_id", "finger_display", "download_flag"}, null, null, null, null, "finger_id");
        while (cursor.moveToNext()) {
            list.add(new BackgroundDetail(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * Flips one theme's flag to 1; an id with no row updates nothing.
     */
    public void setDownloaded(int finger_id) {
        ContentValues values = new ContentValues();
        values.put("download_flag", 1);
        getWritableDatabase().update(TABLE_BACKGROUND, values, "finger_id=?", new String[]{String.valueOf(finger_id)});
    }
}
