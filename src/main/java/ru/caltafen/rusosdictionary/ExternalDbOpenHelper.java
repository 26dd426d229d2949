/*
 * openDataBase checks for the file and copies the asset only when the file is absent. It then
 * returns a read-only handle, which belongs to the caller to close.
 */
package ru.caltafen.rusosdictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the dictionary database bundled in assets. The first run copies it to the app's
 * database path; later runs open that copy.
 */
public class ExternalDbOpenHelper {
    private final Context context;
    private final String name;

    public ExternalDbOpenHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase openDataBase() {
        File path = context.getDatabasePath(name);
        // Only the file's presence decides: an existing copy is never replaced, even if the asset
        // differs.
        if (!path.exists()) {
            // Creates the databases folder first, since FileOutputStream cannot create missing
            // parent folders.
            path.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at end of stream, which ends the loop.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // The IOException is rethrown unchecked, so a failed copy stops the caller instead
                // of returning null.
                throw new RuntimeException("Cannot copy " + name, e);
            }
        }
        return SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
