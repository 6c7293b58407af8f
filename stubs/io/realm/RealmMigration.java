// Stand-in for Realm's io.realm.RealmMigration: runs when a store's schema version is older than
// its configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
