/*
 * Opens one SQLite database per table definition, chosen by index, and creates its table from
 * entries held by a LocalDatabase. The database name is the first entry of the chosen definition,
 * and the version is the matching table type. On upgrade, the helper runs a decoded statement with
 * that name and then rebuilds the table through onCreate.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SchemaDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Index into LocalDatabase's static definition arrays, set once by the constructor.
     */
    private int schemaIndex;
    public final LocalDatabase schema;

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SHttp.unscramble("") + LocalDatabase.getTableDefinitions()[this.schemaIndex][0]);
        onCreate(db);
    }

    public SchemaDatabaseHelper(LocalDatabase localDatabase, Context context, int tableIndex) {
        super(context, LocalDatabase.getTableDefinitions()[tableIndex][0], (SQLiteDatabase.CursorFactory) null, LocalDatabase.getTableTypes()[tableIndex]);
        this.schema = localDatabase;
        this.schemaIndex = tableIndex;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        int columnCount = LocalDatabase.getTableDefinitions()[this.schemaIndex].length;
        StringBuffer createSql = new StringBuffer(WakeLockUtil.unscramble(""));
        createSql.append(LocalDatabase.getTableNames(this.schema)[0]);
        createSql.append(SHttp.unscramble(""));
        // Reads the entries after the first two at a time, with a separator inside each pair and
        // another between pairs but not after the last. The definition length must be odd for the
        // entries to pair up; a length of 5 uses entries 1 to 4 as two pairs.
        int i = 1;
        while (i < columnCount) {
            createSql.append(LocalDatabase.getTableNames(this.schema)[i]);
            i++;
            createSql.append(WakeLockUtil.unscramble(""));
            createSql.append(LocalDatabase.getTableNames(this.schema)[i]);
            i++;
            if (i != columnCount) {
                createSql.append(SHttp.unscramble(""));
            }
        }
        createSql.append(WakeLockUtil.unscramble(""));
        db.execSQL(createSql.toString());
    }
}
