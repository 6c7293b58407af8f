// Stand-in for Realm's io.realm.DynamicRealmObject: a row seen by field name during a migration.
package io.realm;

public class DynamicRealmObject {
    private final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public Object get(String fieldName) {
        return RealmStore.value(row, fieldName);
    }
}
