// Part of the Realm stand-in (io.realm): the in-memory object store behind one configuration.
// Objects are kept as copies; a table per model class; primary keys from @PrimaryKey fields.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    long version;
    final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    final Set<String> schemaClasses = new LinkedHashSet<>();
    final ReentrantLock lock = new ReentrantLock();

    private RealmStore(String name, long version) {
        this.name = name;
        this.version = version;
    }

    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        if (store == null) {
            store = new RealmStore(config.getPath(), config.getSchemaVersion());
            STORES.put(config.getPath(), store);
        } else if (store.version < config.getSchemaVersion()) {
            if (config.getMigration() != null) {
                store.lock.lock();
                try {
                    config.getMigration().migrate(new DynamicRealm(store, config), store.version, config.getSchemaVersion());
                } finally {
                    store.lock.unlock();
                }
            }
            store.version = config.getSchemaVersion();
        }
        return store;
    }

    static synchronized boolean delete(RealmConfiguration config) {
        return STORES.remove(config.getPath()) != null;
    }

    List<Object> table(Class<?> cls) {
        List<Object> t = tables.get(cls);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(cls, t);
            schemaClasses.add(cls.getSimpleName());
        }
        return t;
    }

    boolean containsObject(Object obj) {
        List<Object> t = tables.get(obj.getClass());
        if (t == null) return false;
        for (Object o : t) if (o == obj) return true;
        return false;
    }

    boolean remove(Object obj) {
        List<Object> t = tables.get(obj.getClass());
        if (t == null) return false;
        for (Iterator<Object> it = t.iterator(); it.hasNext(); ) {
            if (it.next() == obj) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** Stores a copy of obj; with a primary key, an existing row is overwritten when update is set. */
    @SuppressWarnings("unchecked")
    <E> E put(E obj, boolean update) {
        if (containsObject(obj)) return obj;
        Class<?> cls = obj.getClass();
        List<Object> t = table(cls);
        Field pk = primaryKey(cls);
        if (pk != null) {
            Object key = get(obj, pk);
            for (Object row : t) {
                if (RealmQuery.same(get(row, pk), key)) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException(
                                "Primary key value already exists: " + key + " in " + cls.getSimpleName());
                    }
                    copyFields(obj, row);
                    return (E) row;
                }
            }
        }
        Object copy = copy(obj);
        t.add(copy);
        return (E) copy;
    }

    // ---- reflection over the model's persisted fields ----

    static List<Field> fields(Class<?> cls) {
        List<Field> list = FIELDS.get(cls);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (f.isAnnotationPresent(Ignore.class)) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(cls, list);
        return list;
    }

    static Field field(Class<?> cls, String name) {
        for (Field f : fields(cls)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + cls.getSimpleName());
    }

    static Field primaryKey(Class<?> cls) {
        for (Field f : fields(cls)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f.getName(), e);
        }
    }

    static void set(Object obj, Field f, Object value) {
        try {
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + f.getName(), e);
        }
    }

    /** Reads a field by name; "a.b" follows a link to another object. */
    static Object value(Object obj, String path) {
        Object cur = obj;
        for (String part : path.split("\\.")) {
            if (cur == null) return null;
            cur = get(cur, field(cur.getClass(), part));
        }
        return cur;
    }

    static <E> E newInstance(Class<E> cls) {
        try {
            Constructor<E> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RealmException("A model needs a no-argument constructor: " + cls.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E obj) {
        if (obj == null) return null;
        E copy = (E) newInstance(obj.getClass());
        copyFields(obj, copy);
        return copy;
    }

    static void copyFields(Object from, Object to) {
        for (Field f : fields(from.getClass())) set(to, f, copyValue(get(from, f)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object copyValue(Object v) {
        if (v instanceof Date) return new Date(((Date) v).getTime());
        if (v instanceof RealmModel) return copy(v);
        if (v instanceof RealmList) {
            RealmList list = new RealmList();
            for (Object o : (Collection) v) list.add(copyValue(o));
            return list;
        }
        if (v instanceof byte[]) return ((byte[]) v).clone();
        return v;
    }
}
