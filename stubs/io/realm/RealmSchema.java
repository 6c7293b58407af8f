// Stand-in for Realm's io.realm.RealmSchema: the model classes a store knows, by name; a
// migration adds, looks up and removes them.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
        for (Class<?> cls : store.tables.keySet()) {
            RealmObjectSchema s = new RealmObjectSchema(store, cls.getSimpleName());
            for (Field f : RealmStore.fields(cls)) s.fields.put(f.getName(), f.getType());
            classes.put(s.getClassName(), s);
        }
        for (String name : store.schemaClasses) {
            if (!classes.containsKey(name)) classes.put(name, new RealmObjectSchema(store, name));
        }
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema s = new RealmObjectSchema(store, className);
        classes.put(className, s);
        store.schemaClasses.add(className);
        return s;
    }

    public void remove(String className) {
        if (classes.remove(className) == null) throw new IllegalArgumentException("Cannot remove non-existing class: " + className);
        store.schemaClasses.remove(className);
    }
}
