// Stand-in for Realm's io.realm.RealmResults: the rows a query found (a snapshot of the store),
// with the aggregates and deletes Realm offers on results.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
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

    public E first() {
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    public E first(E defaultValue) {
        return rows.isEmpty() ? defaultValue : rows.get(0);
    }

    public E last() {
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(rows.size() - 1);
    }

    public E last(E defaultValue) {
        return rows.isEmpty() ? defaultValue : rows.get(rows.size() - 1);
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, (List<Object>) new ArrayList<>(rows));
    }

    public RealmResults<E> sort(String field) { return sort(new String[]{field}, new Sort[]{Sort.ASCENDING}); }
    public RealmResults<E> sort(String field, Sort order) { return sort(new String[]{field}, new Sort[]{order}); }
    public RealmResults<E> sort(String f1, Sort o1, String f2, Sort o2) { return sort(new String[]{f1, f2}, new Sort[]{o1, o2}); }

    public RealmResults<E> sort(String[] fields, Sort[] orders) {
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(RealmQuery.comparator(fields, orders));
        return new RealmResults<>(realm, clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction(realm.store);
        for (E row : rows) realm.store.remove(row);
        boolean any = !rows.isEmpty();
        rows.clear();
        return any;
    }

    public void deleteFromRealm(int location) {
        Realm.checkInTransaction(realm.store);
        realm.store.remove(rows.remove(location));
    }

    public Number max(String field) { return aggregate(rows, field, 1); }
    public Number min(String field) { return aggregate(rows, field, -1); }
    public Number sum(String field) { return sum(rows, field); }
    public double average(String field) { return average(rows, field); }
    public Date maxDate(String field) { return (Date) extreme(rows, field, 1); }
    public Date minDate(String field) { return (Date) extreme(rows, field, -1); }

    static Object extreme(List<?> rows, String field, int sign) {
        Object best = null;
        for (Object row : rows) {
            Object x = RealmStore.value(row, field);
            if (x != null && (best == null || RealmQuery.compare(x, best) * sign > 0)) best = x;
        }
        return best;
    }

    static Number aggregate(List<?> rows, String field, int sign) {
        Object best = extreme(rows, field, sign);
        if (best instanceof Integer || best instanceof Short || best instanceof Byte) return ((Number) best).longValue();
        if (best instanceof Float) return ((Number) best).doubleValue();
        return (Number) best;
    }

    static Number sum(List<?> rows, String field) {
        long whole = 0;
        double real = 0;
        boolean integral = true;
        for (Object row : rows) {
            Object x = RealmStore.value(row, field);
            if (x instanceof Double || x instanceof Float) integral = false;
            if (x instanceof Number) {
                whole += ((Number) x).longValue();
                real += ((Number) x).doubleValue();
            }
        }
        return integral ? (Number) whole : (Number) real;
    }

    static double average(List<?> rows, String field) {
        double total = 0;
        int n = 0;
        for (Object row : rows) {
            Object x = RealmStore.value(row, field);
            if (x instanceof Number) {
                total += ((Number) x).doubleValue();
                n++;
            }
        }
        return n == 0 ? 0 : total / n;
    }
}
