/*
 * Maps beans to SQLite by reflection: each call first runs CREATE TABLE IF NOT EXISTS for the
 * bean's class, then reads or writes one column per non-static, non-transient field that is
 * primitive, String, Boolean or a Number type.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for LiteOrm (not served) on Android's SQLite: one table per bean
 * class, named after it, with a column per instance field; a long field "id" is the
 * auto-increment key.
 */
public class LiteOrm {
    private final Context context;
    private final String name;
    private final SQLiteDatabase db;
    private boolean debugged;

    private LiteOrm(Context context, String name) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.db = this.context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    /**
     * Nothing is cascaded here: beans that a bean refers to are neither saved nor loaded with it,
     * unlike LiteOrm's cascade instance.
     */
    public static LiteOrm newCascadeInstance(Context context, String name) {
        return new LiteOrm(context, name);
    }

    /**
     * The flag is only stored and nothing is logged, unlike LiteOrm, where debugging turns on its
     * log output.
     */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public long insert(Object bean) {
        String table = table(bean.getClass());
        ContentValues values = values(bean);
        values.remove("id");
        long id = db.insert(table, null, values);
        setId(bean, id);
        return id;
    }

    public long save(Object bean) {
        if (getId(bean) <= 0) {
            return insert(bean);
        }
        db.replace(table(bean.getClass()), null, values(bean));
        return getId(bean);
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = db.query(table(claxx), null, builder.getWhere(), builder.getWhereArgs(), null, null, "id")) {
            while (c.moveToNext()) {
                T bean = claxx.getDeclaredConstructor().newInstance();
                for (Field f : fields(claxx)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(bean, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(bean, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(bean, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(bean, c.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(bean, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(bean, c.getDouble(i));
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public int delete(Object bean) {
        return db.delete(table(bean.getClass()), "id=?", new String[]{String.valueOf(getId(bean))});
    }

    public boolean deleteDatabase() {
        db.close();
        return context.deleteDatabase(name);
    }

    private String table(Class<?> claxx) {
        String table = claxx.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(claxx)) {
            if (!f.getName().equals("id")) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT" : (t == float.class || t == double.class || t == Float.class || t == Double.class) ? "REAL" : "INTEGER";
                sql.append(", ").append(f.getName()).append(' ').append(type);
            }
        }
        db.execSQL(sql.append(')').toString());
        return table;
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(bean.getClass())) {
                Object v = f.get(bean);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static long getId(Object bean) {
        for (Field f : fields(bean.getClass())) {
            if (f.getName().equals("id")) {
                try {
                    return ((Number) f.get(bean)).longValue();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return 0;
    }

    private static void setId(Object bean, long id) {
        for (Field f : fields(bean.getClass())) {
            if (f.getName().equals("id")) {
                try {
                    if (f.getType() == int.class || f.getType() == Integer.class) f.set(bean, (int) id);
                    else f.set(bean, id);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
