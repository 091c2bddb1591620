package app.talsaren;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Map;

import app.core.ClassLoaderObjectInputStream;

/** A table of strings kept as a serialised Hashtable in a file of the app's files dir. */
public class StoredTable {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long FRESH_MILLIS = 24L * 60 * 60 * 1000;
    private final File file;

    public StoredTable(Context context, String name) {
        // Each name gets the .tbl suffix, so "menu" is stored as menu.tbl in the files dir.
        file = new File(context.getFilesDir(), name + ".tbl");
    }

    public boolean exists() {
        return file.isFile();
    }

    /** The stored table, or null when it can't be read. */
    public Map<String, String> getMap() {
        // Classes resolve through this class's loader. A missing file, a read error or a non-Map
        // object all give null.
        try (ObjectInputStream in = new ClassLoaderObjectInputStream(new FileInputStream(file), getClass().getClassLoader())) {
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) in.readObject();
            return map;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /** Writes the table; with merge, over what is already stored. */
    public boolean save(Hashtable<String, String> values, boolean merge) {
        Hashtable<String, String> table = new Hashtable<String, String>();
        // A stored table that can't be read is skipped, not reported, and the file then holds only
        // the new values.
        Map<String, String> stored = merge && exists() ? getMap() : null;
        if (stored != null) {
            table.putAll(stored);
        }
        // For the same key, a new value overrides the stored one.
        table.putAll(values);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(table);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether the table was written within the last day. */
    public boolean isFresh() {
        // A missing file has lastModified 0, so it counts as stale.
        return System.currentTimeMillis() - file.lastModified() < FRESH_MILLIS;
    }
}
