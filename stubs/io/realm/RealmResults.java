// Stand-in for Realm's io.realm.RealmResults: the rows a query found (a snapshot of the store),
// which can be deleted from the store together.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction(realm.store);
        for (E row : rows) realm.store.remove(row);
        boolean any = !rows.isEmpty();
        rows.clear();
        return any;
    }
}
