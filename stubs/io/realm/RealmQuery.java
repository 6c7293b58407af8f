// Stand-in for Realm's io.realm.RealmQuery: builds conditions over a model's fields and runs them
// over the in-memory store. Conditions are joined with AND; or() joins the next one with OR (AND
// binds tighter).
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RealmQuery<E> {
    interface Cond {
        boolean test(Object row);
    }

    /** OR of AND-branches. */
    private static final class Group implements Cond {
        final List<List<Cond>> branches = new ArrayList<>();

        Group() {
            branches.add(new ArrayList<>());
        }

        public boolean test(Object row) {
            for (List<Cond> branch : branches) {
                boolean all = true;
                for (Cond c : branch) {
                    if (!c.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) return true;
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Group root = new Group();
    private String sortField;
    private Sort sortOrder;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String field, Cond cond) {
        RealmStore.field(clazz, field.split("\\.")[0]);
        root.branches.get(root.branches.size() - 1).add(cond);
        return this;
    }

    private Object v(Object row, String field) {
        return RealmStore.value(row, field);
    }

    // ---- comparison rules ----

    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return compare(a, b) == 0;
    }

    private RealmQuery<E> eq(String field, Object value) {
        return add(field, row -> same(v(row, field), value));
    }

    private RealmQuery<E> cmp(String field, Object value, int lo, int hi) {
        return add(field, row -> {
            Object x = v(row, field);
            if (x == null) return false;
            int c = compare(x, value);
            return c >= lo && c <= hi;
        });
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String field, String value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Integer value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Long value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Float value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Date value) { return eq(field, value); }

    public RealmQuery<E> in(String field, String[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return add(field, row -> {
            Object x = v(row, field);
            for (Object value : values) if (same(x, value)) return true;
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String field, int value) { return cmp(field, value, 1, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return cmp(field, value, 0, 1); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return cmp(field, value, -1, 0); }

    public RealmQuery<E> between(String field, Date from, Date to) {
        return add(field, row -> {
            Object x = v(row, field);
            return x != null && compare(x, from) >= 0 && compare(x, to) <= 0;
        });
    }

    public RealmQuery<E> or() {
        if (root.branches.get(root.branches.size() - 1).isEmpty()) throw new IllegalStateException("Missing left-hand side of OR");
        root.branches.add(new ArrayList<>());
        return this;
    }

    // ---- ordering ----

    public RealmQuery<E> sort(String field, Sort order) {
        RealmStore.field(clazz, field.split("\\.")[0]);
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    // ---- running ----

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> out = new ArrayList<>();
        RealmStore store = realm.store;
        store.lock.lock();
        try {
            List<Object> rows = store.tables.get(clazz);
            if (rows != null) {
                for (Object row : rows) if (root.test(row)) out.add((E) row);
            }
        } finally {
            store.lock.unlock();
        }
        if (sortField != null) {
            Comparator<E> byField = (a, b) -> compare(RealmStore.value(a, sortField), RealmStore.value(b, sortField));
            out.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        }
        if (limit > 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, (int) limit));
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run());
    }

    public E findFirst() {
        List<E> all = run();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return run().size();
    }

    /** The field's largest value: whole numbers as Long, others as Double. */
    public Number max(String field) {
        Object best = null;
        for (E row : run()) {
            Object x = RealmStore.value(row, field);
            if (x != null && (best == null || compare(x, best) > 0)) best = x;
        }
        if (best instanceof Integer || best instanceof Short || best instanceof Byte) return ((Number) best).longValue();
        if (best instanceof Float) return ((Number) best).doubleValue();
        return (Number) best;
    }
}
