/*
 * Keeps finished downloads in one SQLite table, schema version 1, created in onCreate with an
 * autoincrement _id. addRecording writes a DownloadRecord and copies the new row id into it.
 * getVideoByPath rebuilds a record from the row whose file_path matches. renameRecording updates
 * the name, the path and, when present, the path inside the JSON description, finding the row by
 * record.id.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;

import app.download.DownloadRecord;

/**
 * Owner of table saved_recordings: one row per finished download (see DownloadRecord).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE = "saved_recordings";

    public DatabaseHelper(Context context) {
        // Passes the application context to the helper rather than the caller's context.
        super(context.getApplicationContext(), "saved_recordings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, recording_name TEXT,"
                + " facebook_post_url TEXT, facebook_video_url TEXT, recording_desc TEXT, file_path TEXT,"
                + " length INTEGER, duration INTEGER, time_added INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a finished download and returns its row id.
     */
    public long addRecording(DownloadRecord record) {
        ContentValues values = new ContentValues();
        values.put("recording_name", record.fileName);
        values.put("facebook_post_url", record.postUrl);
        values.put("facebook_video_url", record.videoUrl);
        values.put("recording_desc", record.description);
        values.put("file_path", record.filePath);
        values.put("length", record.length);
        values.put("duration", record.duration);
        values.put("time_added", record.timeAdded);
        // insert returns -1 when it fails, so a failed insert leaves record.id at -1; the long row
        // id is cast to int.
        record.id = (int) getWritableDatabase().insert(TABLE, null, values);
        return record.id;
    }

    /**
     * The saved download stored at filePath, or null when there is none.
     */
    public DownloadRecord getVideoByPath(String filePath) {
        // try-with-resources closes the cursor on every path, including the early null return;
        // when several rows share a path, only the first is read.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "file_path=?", new String[]{filePath}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadRecord record = new DownloadRecord();
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column instead
            // of returning -1.
            record.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            record.fileName = cursor.getString(cursor.getColumnIndexOrThrow("recording_name"));
            record.postUrl = cursor.getString(cursor.getColumnIndexOrThrow("facebook_post_url"));
            record.videoUrl = cursor.getString(cursor.getColumnIndexOrThrow("facebook_video_url"));
            record.description = cursor.getString(cursor.getColumnIndexOrThrow("recording_desc"));
            record.filePath = cursor.getString(cursor.getColumnIndexOrThrow("file_path"));
            record.length = cursor.getInt(cursor.getColumnIndexOrThrow("length"));
            record.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            record.timeAdded = cursor.getLong(cursor.getColumnIndexOrThrow("time_added"));
            return record;
        }
    }

    /**
     * Stores the new name and path, also as the file entry (index 4) of the description array.
     */
    public void renameRecording(DownloadRecord record, String newFileName, String newFilePath) {
        ContentValues values = new ContentValues();
        values.put("recording_name", newFileName);
        values.put("file_path", newFilePath);
        try {
            // A description such as ["a","b","c","d","/old.mp4"] has length 5, so entry 4 becomes
            // the new path; a 4-entry array is left unchanged, and text that is not a JSON array
            // is logged and skipped.
            JSONArray info = new JSONArray(record.description);
            if (info.length() > 4) {
                record.description = info.put(4, newFilePath).toString();
                values.put("recording_desc", record.description);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Matches by record.id, so the record must come from addRecording or getVideoByPath; only
        // the in-memory description is updated here, not record.fileName or record.filePath.
        getWritableDatabase().update(TABLE, values, "_id=?", new String[]{String.valueOf(record.id)});
    }
}
