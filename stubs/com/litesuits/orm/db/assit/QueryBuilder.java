package com.litesuits.orm.db.assit;

/**
 * Part of the small working replacement for LiteOrm (not served): the class to query and a
 * where clause with bound arguments.
 */
public class QueryBuilder<T> {
    private final Class<T> claxx;
    private String where;
    private String[] whereArgs;

    public QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        this.whereArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            whereArgs[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
