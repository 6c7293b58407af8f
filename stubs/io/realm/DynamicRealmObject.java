// Stand-in for Realm's io.realm.DynamicRealmObject: a stored row handed to a migration's transform,
// read and written by field name (a field the row's class lacks is kept beside it).
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
    private final Object row;
    private final Map<String, Object> added = new HashMap<>();

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public long getLong(String fieldName) {
        Field field = field(fieldName);
        Object value = added.get(fieldName);
        try {
            if (field != null) value = field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return value == null ? 0L : ((Number) value).longValue();
    }

    public void setLong(String fieldName, long value) {
        Field field = field(fieldName);
        try {
            if (field != null) field.set(row, value);
            else added.put(fieldName, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
