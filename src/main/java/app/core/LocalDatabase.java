/*
 * Wraps one SQLite table per instance, chosen by dbType from TABLE_DEFINITIONS. The first entry of
 * each definition row is the table name that every query, insert, update and delete targets. Most
 * key-based methods take a flat array of alternating column and value: buildWhereClause turns the
 * columns into a selection, argumentValues extracts the values as its bound arguments, and
 * pairsToValues turns the same layout into ContentValues. The row readers convert cursors to maps
 * or JSON and close them, while the methods that return a Cursor leave closing it to the caller.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 로컬 SQLite 데이터베이스 관리 클래스
 * 앱 내 데이터 저장/조회/삭제 담당
 */
public class LocalDatabase {
    // ==================== 상수 정의 ====================
    public static final int DATABASE_VERSION = 1;
    /**
     * Returned as the count when a query yields a null cursor.
     */
    public static final int FLAG_NONE = 0;

    // 테이블 정의 (첫 항목이 테이블 이름)
    private static final String[][] TABLE_DEFINITIONS = {
        {
            JsonUtil.xorDecode(""), WakeLockUtil.unscramble(""),
            JsonUtil.xorDecode(""), WakeLockUtil.unscramble(""),
            JsonUtil.xorDecode(""), WakeLockUtil.unscramble(""),
            "", JsonUtil.xorDecode(""),
            "", WakeLockUtil.unscramble(""),
            "", JsonUtil.xorDecode(""),
            "", WakeLockUtil.unscramble(""),
            "", JsonUtil.xorDecode(""),
            ""
        },
        {
            WakeLockUtil.unscramble(""), JsonUtil.xorDecode(""),
            WakeLockUtil.unscramble(""), JsonUtil.xorDecode(""),
            "", WakeLockUtil.unscramble(""),
            "", JsonUtil.xorDecode(""),
            "", WakeLockUtil.unscramble(""),
            ""
        }
    };

    /**
     * Exposed only through getTableTypes; nothing else in this class reads it.
     */
    private static final int[] TABLE_TYPES = {1, 3};

    private LocalDatabase(Context context, int dbType, boolean isOpen) {
        // dbType indexes the definitions array directly, so only 0 and 1 are valid; any other
        // value throws ArrayIndexOutOfBoundsException.
        String[] tables = TABLE_DEFINITIONS[dbType];

        tableNames = tables;

        // When isOpen is true the database is opened writable. When it is false only a readable
        // one is requested, which is what the two-argument open overload uses.
        if (isOpen) {
            database = new SchemaDatabaseHelper(this, context, dbType).getWritableDatabase();
        } else {
            database = new SchemaDatabaseHelper(this, context, dbType).getReadableDatabase();
        }
    }

    private ContentValues jsonToValues(JSONObject json) {
        ContentValues cv = new ContentValues();
        for (Iterator<String> i = json.keys(); i.hasNext(); ) {
            String key = i.next();
            // optString stores every value as text, so numbers and booleans in the JSON are
            // inserted in their string form.
            cv.put(key, json.optString(key));
        }
        return cv;
    }

    public Cursor queryProjection(String[] columns, String[] args) {
        // columns may be null to select all columns. args uses the key/value layout: for example
        // {"a","1"} yields a selection built from a, with "1" as its only bound argument.
        return this.database.query(tableNames[0], columns, buildWhereClause(args), argumentValues(args), null, null, null);
    }

    public List<Map<String, Object>> selectWhere(String selection, String[] args) {
        return cursorToMaps(queryWhere(selection, args));
    }

    private List<Map<String, Object>> cursorToMaps(Cursor cursor) {
        // Stays null when the cursor has no rows, so callers get null rather than an empty list.
        List<Map<String, Object>> rows = null;
        if (cursor.moveToFirst()) {
            rows = new ArrayList<>();
            rows.add(cursorRowToMap(cursor));
            while (cursor.moveToNext()) {
                rows.add(cursorRowToMap(cursor));
            }
        }
        cursor.close();
        return rows;
    }

    public void update(String column, String value, String... args) {
        // The selection is column followed by a decoded suffix, with value as its single bound
        // argument. The new column values come from args as key/value pairs.
        this.database.update(tableNames[0], pairsToValues(args), column + JsonUtil.xorDecode(""), JsonUtil.asArray(value));
    }

    private String[] argumentValues(String[] pairs) {
        // Takes every odd-indexed entry. For {"a","1","b","2"}, values has length 2; i=1 writes
        // "1" to slot 0 and i=3 writes "2" to slot 1.
        String[] values = new String[pairs.length / 2];
        int l = pairs.length;
        int i = 1;
        while (i < l) {
            values[i / 2] = pairs[i];
            i += 2;
        }
        return values;
    }

    /**
     * The caller owns the returned cursor and must close it; selectAll does this through
     * cursorToMaps.
     */
    public Cursor queryAll() {
        return this.database.query(tableNames[0], null, null, null, null, null, null);
    }

    public List<Map<String, Object>> selectAll() {
        return cursorToMaps(queryAll());
    }

    private Map<String, Object> cursorToFirstMap(Cursor cursor) {
        // Reads only the first row and leaves closing the cursor to the caller.
        return cursor.moveToFirst() ? cursorRowToMap(cursor) : null;
    }

    public Cursor queryOrdered(String orderBy) {
        // orderBy is passed through as the ordering clause, with no filter applied.
        return this.database.query(tableNames[0], null, null, null, null, null, orderBy);
    }

    public JSONArray selectJson(String... args) {
        return cursorToJsonArray(this.database.query(tableNames[0], null, buildWhereClause(args), argumentValues(args), null, null, null)
        );
    }

    public String selectColumnValue(String column, String... args) {
        // Reads the first column of the first matching row as a String, giving null when nothing
        // matches or the cursor is null.
        Cursor cursor = this.database.query(tableNames[0], JsonUtil.asArray(column), buildWhereClause(args), argumentValues(args), null, null, null

        );
        Object value = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            cursor.close();
        }
        return (String) value;
    }

    private String buildWhereClause(String[] pairs) {
        // Each even-indexed key is appended with a decoded suffix, and a decoded joiner goes
        // before every key after the first. An empty array yields an empty string.
        StringBuffer clause = new StringBuffer();
        int l = pairs.length;
        for (int i = 0; i < l; i += 2) {
            if (i != 0) {
                clause.append(WakeLockUtil.unscramble(""));
            }
            clause.append(pairs[i]);
            clause.append(JsonUtil.xorDecode(""));
        }
        return clause.toString();
    }

    public JSONArray selectJsonProjection(String[] columns, String[] args) {
        return cursorToJsonArray(queryProjection(columns, args));
    }

    private JSONArray cursorToJsonArray(Cursor cursor) {
        // Follows the same empty rule as cursorToMaps: it returns null for no rows, and the cursor
        // is closed either way.
        JSONArray rows = null;
        if (cursor.moveToFirst()) {
            rows = new JSONArray();
            rows.put(cursorRowToJson(cursor));
            while (cursor.moveToNext()) {
                rows.put(cursorRowToJson(cursor));
            }
        }
        cursor.close();
        return rows;
    }

    private Map<String, Object> cursorRowToMap(Cursor cursor) {
        Map<String, Object> result = new HashMap<>();
        String[] columnNames = cursor.getColumnNames();

        for (int i = 0; i < columnNames.length; i++) {
            // Every column is read with getString, so numeric columns arrive as text in the map.
            result.put(columnNames[i], cursor.getString(i));
        }

        return result;
    }

    public void deleteByKeys(String... keys) {
        database.delete(tableNames[0], buildWhereClause(keys), argumentValues(keys));
    }

    public int countByKeys(String... keys) {
        // Counts through a single decoded projection read with getInt(0); a query that returns no
        // first row gives 0.
        Cursor cursor = database.query(tableNames[0], JsonUtil.asArray(JsonUtil.xorDecode("")), buildWhereClause(keys), argumentValues(keys), null, null, null);
        int count;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }

            cursor.close();
        } else {
            count = FLAG_NONE;
        }

        return count;
    }

    private JSONObject cursorRowToJson(Cursor cursor) {
        JSONObject json = new JSONObject();
        try {
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                // A column whose name starts with the decoded prefix is written as a boolean, true
                // for any non-zero int, under its name minus the first character.
                if (columnNames[i].startsWith(WakeLockUtil.unscramble(""))) {
                    json.put(columnNames[i].substring(1), cursor.getInt(i) != 0);
                } else {
                    json.put(columnNames[i], cursor.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public void insertJson(JSONObject json) {
        this.database.insert(tableNames[0], null, jsonToValues(json));
    }

    public int count() {
        Cursor cursor = this.database.query(tableNames[0], JsonUtil.asArray(WakeLockUtil.unscramble("")), null, null, null, null, null
        );
        int i;
        if (cursor != null) {
            i = cursor.moveToFirst() ? cursor.getInt(0) : FLAG_NONE;
            cursor.close();
        } else {
            i = FLAG_NONE;
        }
        return i;
    }

    public List<Map<String, Object>> selectByKeys(String... args) {
        return cursorToMaps(this.database.query(tableNames[0], null, buildWhereClause(args), argumentValues(args), null, null, null)
        );
    }

    public Cursor queryByKeys(String... args) {
        return this.database.query(tableNames[0], null, buildWhereClause(args), argumentValues(args), null, null, null);
    }

    public List<Map<String, Object>> selectProjection(String[] columns, String[] args) {
        return cursorToMaps(queryProjection(columns, args));
    }

    public Map<String, Object> selectOne(String... args) {
        Map<String, Object> m = null;
        Cursor cursor = this.database.query(tableNames[0], null, buildWhereClause(args), argumentValues(args), null, null, null
        );
        if (cursor != null) {
            // cursorToFirstMap does not close the cursor, so it is closed here after the first row
            // is read.
            m = cursorToFirstMap(cursor);
            cursor.close();
        }
        return m;
    }

    public Map<String, Object> selectOneWhere(String selection, String[] selectionArgs) {
        Map<String, Object> m = null;
        Cursor cursor = this.database.query(tableNames[0], null, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            m = cursorToFirstMap(cursor);
            cursor.close();
        }
        return m;
    }

    public Cursor queryWhere(String selection, String[] selectionArgs) {
        return this.database.query(tableNames[0], null, selection, selectionArgs, null, null, null);
    }

    public JSONArray selectJsonWhere(String selection, String[] selectionArgs) {
        return cursorToJsonArray(queryWhere(selection, selectionArgs));
    }

    public void updateOrInsert(String column, String value, String... args) {
        // When no row matched column and value, the pairs are inserted as a new row. That row
        // holds only the pairs in args, so column and value must be among them to be stored.
        int rowsAffected = this.database.update(tableNames[0], pairsToValues(args), column + JsonUtil.xorDecode(""), JsonUtil.asArray(value));

        if (rowsAffected == 0) {
            insert(args);
        }
    }

    public void insert(String... args) {
        this.database.insert(tableNames[0], null, pairsToValues(args));
    }

    public Map<String, Object> selectOneProjection(String[] columns, String[] args) {
        Map<String, Object> m = null;
        Cursor cursor = queryProjection(columns, args);
        if (cursor != null) {
            m = cursorToFirstMap(cursor);
            cursor.close();
        }
        return m;
    }

    private ContentValues pairsToValues(String[] args) {
        ContentValues cv = new ContentValues();
        int l = args.length;
        // args must have even length. For {"k1","v1","k2","v2"}, i=0 puts k1=v1 and jumps to 2,
        // then i=2 puts k2=v2 and stops at 4. An odd length throws ArrayIndexOutOfBoundsException
        // on the last key.
        int i = 0;
        while (i < l) {
            int valueIndex = i + 1;
            String key = args[i];
            i = valueIndex + 1;
            cv.put(key, args[valueIndex]);
        }
        return cv;
    }

    public static int[] getTableTypes() {
        // Returns the array itself, so a change made by a caller alters it for every later call.
        return TABLE_TYPES;
    }

    public void deleteWhere(String selection, String[] selectionArgs) {
        this.database.delete(tableNames[0], selection, selectionArgs);
    }

    public static String[] getTableNames(LocalDatabase localDatabase) {
        // Returns the instance's own array rather than a copy.
        return localDatabase.tableNames;
    }

    public static String[][] getTableDefinitions() {
        return TABLE_DEFINITIONS;
    }

    public static LocalDatabase open(Context context, int dbType) {
        // Always goes through the constructor's false branch, which asks only for a readable
        // database.
        return new LocalDatabase(context, dbType, false);
    }

    public void close() {
        // After this call, any further query or update on this instance fails on the closed
        // database.
        this.database.close();
    }

    public void deleteAll() {
        // A null selection removes every row of the table.
        this.database.delete(tableNames[0], null, null);
    }

    public static LocalDatabase open(Context context, int dbType, boolean isOpen) {
        return new LocalDatabase(context, dbType, isOpen);
    }

    private SQLiteDatabase database;

    private String[] tableNames;
}
