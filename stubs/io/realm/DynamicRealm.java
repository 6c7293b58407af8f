// Stand-in for Realm's io.realm.DynamicRealm: the view a migration gets of a store's schema.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
