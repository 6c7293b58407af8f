// Stand-in for Realm's io.realm.Realm: an in-memory object store per configuration (the real
// library needs Android's native core). Writes need a transaction, as in Realm; objects read with
// where() are the stored ones ("managed"), copyFromRealm gives detached copies.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;
    /** Where stores are kept, as Realm keeps its files in the app's files folder. */
    static String directory = "";

    final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.store = RealmStore.open(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        String dir = context.getFilesDir().getAbsolutePath();
        if (defaultConfiguration == null || !dir.equals(directory)) {
            directory = dir;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration config = getDefaultConfiguration();
        if (config == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(config);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    static void checkInTransaction(RealmStore store) {
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkOpen();
        if (store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.lock.lock();
        ownsTransaction = true;
    }

    /** Whether this instance began the running transaction (closing another instance of the same store mid-transaction, as a nested read does, must not end it). */
    private boolean ownsTransaction;

    public void commitTransaction() {
        if (!store.lock.isHeldByCurrentThread()) throw new IllegalStateException("Not in a transaction.");
        store.lock.unlock();
        ownsTransaction = false;
    }

    public void cancelTransaction() {
        commitTransaction();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    // ---- writes ----

    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        checkInTransaction(store);
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        return store.put(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        checkInTransaction(store);
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.put(object, true);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        store.lock.lock();
        try {
            return RealmStore.copy(object);
        } finally {
            store.lock.unlock();
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(copyFromRealm(e));
        return out;
    }

    public void deleteAll() {
        checkOpen();
        checkInTransaction(store);
        for (List<Object> t : store.tables.values()) t.clear();
    }

    @Override
    public void close() {
        if (ownsTransaction && isInTransaction()) cancelTransaction();
        closed = true;
    }
}
