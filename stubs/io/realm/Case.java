// Stand-in for Realm's io.realm.Case: string comparisons with or without case.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
