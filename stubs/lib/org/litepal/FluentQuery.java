// Stand-in for LitePal's query builder (org.litepal.FluentQuery) returned by LitePal.where.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** All matching rows, as an ArrayList. */
    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /** All matching rows; isEager also loads their one-to-many lists. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return LitePal.query(modelClass, conditions, isEager, null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = LitePal.query(modelClass, conditions, isEager, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
