// Stand-in for Realm's io.realm.RealmObjectSchema: one model class's fields, as a migration edits
// them.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    private final RealmStore store;
    final Map<String, Class<?>> fields = new LinkedHashMap<>();
    final Map<String, Boolean> required = new LinkedHashMap<>();

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        check(fieldName);
        required.put(fieldName, isRequired);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        check(fieldName);
        fields.remove(fieldName);
        required.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        Class<?> type = check(currentFieldName);
        if (fields.containsKey(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        fields.remove(currentFieldName);
        fields.put(newFieldName, type);
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    /** Runs the function over every stored row of this class. */
    public RealmObjectSchema transform(Function function) {
        for (Map.Entry<Class<?>, java.util.List<Object>> t : store.tables.entrySet()) {
            if (!t.getKey().getSimpleName().equals(className)) continue;
            for (Object row : t.getValue()) function.apply(new DynamicRealmObject(row));
        }
        return this;
    }

    private Class<?> check(String fieldName) {
        if (!fields.containsKey(fieldName)) throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
        return fields.get(fieldName);
    }
}
