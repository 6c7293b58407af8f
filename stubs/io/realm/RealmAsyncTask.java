// Stand-in for Realm's io.realm.RealmAsyncTask (the stand-in runs async transactions at once).
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
