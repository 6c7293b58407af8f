// Stand-in for Realm's io.realm.RealmObject: base class of the models; an object read from a
// Realm (not copied out of it) is "managed" and can delete itself from its store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    static RealmStore storeOf(RealmModel object) {
        if (object instanceof RealmObject) {
            RealmStore s = ((RealmObject) object).store;
            return s != null && s.containsObject(object) ? s : null;
        }
        for (RealmStore s : RealmStore.all()) if (s.containsObject(object)) return s;
        return null;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return storeOf(object) != null;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).store == null || storeOf(object) != null;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore s = storeOf(object);
        if (s == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm.checkInTransaction(s);
        s.remove(object);
    }
}
