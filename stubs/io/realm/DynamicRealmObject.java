// Stand-in for Realm's io.realm.DynamicRealmObject: a row handed to a migration's transform (the
// app's transforms read none of its fields).
package io.realm;

public class DynamicRealmObject {
}
