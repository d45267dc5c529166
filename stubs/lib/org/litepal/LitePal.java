// Stand-in for LitePal (org.litepal.LitePal): the app's SQLite database, one table per model class
// listed in assets/litepal.xml, with only the calls the app makes.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LitePal {

    /** Columns of one model class: simple fields, its `id` field (may be null), one-to-many lists. */
    private static class Table {
        String name;
        Field id;
        List<Field> columns = new ArrayList<>();
        List<Field> lists = new ArrayList<>();
        List<String> foreignKeys = new ArrayList<>();
    }

    private static final Map<Class<?>, Table> tables = new HashMap<>();
    private static SQLiteDatabase db;

    /** Reads assets/litepal.xml (dbname, version, mapping classes) and opens the database. */
    public static void initialize(Context context) {
        String dbName = null;
        int version = 1;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(context.getAssets().open("litepal.xml"), "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = parser.getAttributeValue(null, "value");
                // Other tags, such as cases and storage, are ignored here, though real LitePal
                // reads them.
                switch (parser.getName()) {
                    case "dbname": dbName = value; break;
                    case "version": version = Integer.parseInt(value); break;
                    case "mapping": describe(Class.forName(parser.getAttributeValue(null, "class"))); break;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml", e);
        }
        // A list field List<X> in owner O stores X rows with the column <o>_id.
        for (Table owner : tables.values()) {
            for (Field list : owner.lists) {
                Table child = tables.get(elementType(list));
                String fk = owner.name + "_id";
                if (!child.foreignKeys.contains(fk) && child.columns.stream().noneMatch(f -> column(f).equals(fk))) {
                    child.foreignKeys.add(fk);
                }
            }
        }
        // Opens the database at once; real LitePal only keeps the context here and opens the
        // database on first use.
        db = new SQLiteOpenHelper(context, dbName + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Table t : tables.values()) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + t.name
                            + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field f : t.columns) sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
                    for (String fk : t.foreignKeys) sql.append(", ").append(fk).append(" INTEGER");
                    db.execSQL(sql.append(')').toString());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only creates missing tables, and existing tables keep their columns; real
                // LitePal alters tables to match the mapped classes.
                onCreate(db);
            }
        }.getWritableDatabase();
    }

    private static void describe(Class<?> cls) {
        Table t = new Table();
        t.name = cls.getSimpleName().toLowerCase();
        for (Class<?> k = cls; k != LitePalSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id")) t.id = f;
                else if (Collection.class.isAssignableFrom(f.getType())) t.lists.add(f);
                else if (sqlType(f.getType()) != null) t.columns.add(f);
            }
        }
        tables.put(cls, t);
    }

    private static Class<?> elementType(Field list) {
        Type type = ((ParameterizedType) list.getGenericType()).getActualTypeArguments()[0];
        return (Class<?>) type;
    }

    private static String column(Field f) {
        return f.getName().toLowerCase();
    }

    /**
     * A null result leaves the field unstored: Date, byte[], short or a reference to another model
     * get no column here, though real LitePal stores them.
     */
    private static String sqlType(Class<?> c) {
        if (c == int.class || c == Integer.class || c == long.class || c == Long.class
                || c == boolean.class || c == Boolean.class) return "INTEGER";
        if (c == float.class || c == Float.class || c == double.class || c == Double.class) return "REAL";
        if (c == String.class) return "TEXT";
        return null;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static void saveAll(Collection<? extends LitePalSupport> models) {
        if (models == null) return;
        db.beginTransaction();
        try {
            for (LitePalSupport m : models) m.save();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Internal (LitePalSupport.save): inserts a model not yet stored (and sets its id), else
     * updates its row; then saves the models of its one-to-many lists with this id in their owner
     * column. foreignKey/ownerId give that column when the model is itself such a child.
     */
    public static boolean save(LitePalSupport model, String foreignKey, long ownerId) {
        Table t = tables.get(model.getClass());
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            for (Field f : t.columns) {
                Object v = f.get(model);
                String c = column(f);
                if (v instanceof Integer) values.put(c, (Integer) v);
                else if (v instanceof Long) values.put(c, (Long) v);
                else if (v instanceof Boolean) values.put(c, (Boolean) v);
                else if (v instanceof Float) values.put(c, (Float) v);
                else if (v instanceof Double) values.put(c, (Double) v);
                else values.put(c, (String) v);
            }
            if (foreignKey != null) values.put(foreignKey, ownerId);
            long id = model.getBaseObjId();
            if (id > 0) {
                db.update(t.name, values, "id = ?", new String[]{String.valueOf(id)});
            } else {
                id = db.insert(t.name, null, values);
                setId(t, model, id);
            }
            // Every child is saved here too, new or not; real LitePal doesn't save associated
            // models on its own and only links children saved before.
            for (Field f : t.lists) {
                Collection<?> children = (Collection<?>) f.get(model);
                if (children == null) continue;
                for (Object child : children) save((LitePalSupport) child, t.name + "_id", id);
            }
            db.setTransactionSuccessful();
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    private static void setId(Table t, LitePalSupport model, long id) throws IllegalAccessException {
        model.setBaseObjId(id);
        if (t.id == null) return;
        if (t.id.getType() == long.class || t.id.getType() == Long.class) t.id.set(model, id);
        else t.id.set(model, (int) id);
    }

    /**
     * Rows of cls matching conditions (a where clause with `?` and its arguments), at most limit
     * of them (null: all). eager also fills each one-to-many list that has rows.
     */
    static <T> ArrayList<T> query(Class<T> cls, String[] conditions, boolean eager, String limit) {
        Table t = tables.get(cls);
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        ArrayList<T> result = new ArrayList<>();
        try (Cursor c = db.query(t.name, null, conditions[0], args, null, null, null, limit)) {
            while (c.moveToNext()) {
                T model = cls.getDeclaredConstructor().newInstance();
                setId(t, (LitePalSupport) model, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : t.columns) {
                    int i = c.getColumnIndexOrThrow(column(f));
                    if (c.isNull(i)) continue;
                    Class<?> type = f.getType();
                    if (type == int.class || type == Integer.class) f.set(model, c.getInt(i));
                    else if (type == long.class || type == Long.class) f.set(model, c.getLong(i));
                    else if (type == boolean.class || type == Boolean.class) f.set(model, c.getInt(i) != 0);
                    else if (type == float.class || type == Float.class) f.set(model, c.getFloat(i));
                    else if (type == double.class || type == Double.class) f.set(model, c.getDouble(i));
                    else f.set(model, c.getString(i));
                }
                result.add(model);
            }
            if (eager) {
                for (T model : result) {
                    String id = String.valueOf(((LitePalSupport) model).getBaseObjId());
                    for (Field f : t.lists) {
                        List<?> children = query(elementType(f), new String[]{t.name + "_id = ?", id}, false, null);
                        if (!children.isEmpty()) f.set(model, children);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
