/*
 * Subclass of DatabaseHelper that adds nothing and opens the same database with the given context.
 */
package app.database;

import android.content.Context;

import database.DatabaseHelper;

/**
 * The same database under the name MainActivity uses.
 */
public class VideoDatabase extends DatabaseHelper {
    public VideoDatabase(Context context) {
        super(context);
    }
}
