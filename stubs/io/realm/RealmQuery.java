// Stand-in for Realm's io.realm.RealmQuery: builds conditions over a model's fields and runs them
// over the in-memory store. Conditions are joined with AND; or() joins the next one with OR (AND
// binds tighter); not() negates the next condition.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
    private final List<Object> source;
    private final Group root = new Group();
    private boolean negateNext;
    private String[] sortFields;
    private Sort[] sortOrders;
    private String[] distinctFields;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    RealmQuery(Realm realm, Class<E> clazz, List<Object> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    private RealmQuery<E> add(final String field, final Cond cond) {
        RealmStore.field(clazz, field.split("\\.")[0]);
        Cond c = cond;
        if (negateNext) {
            c = row -> !cond.test(row);
            negateNext = false;
        }
        root.branches.get(root.branches.size() - 1).add(c);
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

    static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) return a == b;
        if (a instanceof String && b instanceof String) {
            return casing == Case.INSENSITIVE ? ((String) a).equalsIgnoreCase((String) b) : a.equals(b);
        }
        if (a instanceof byte[] && b instanceof byte[]) return Arrays.equals((byte[]) a, (byte[]) b);
        return compare(a, b) == 0;
    }

    private RealmQuery<E> eq(String field, Object value, Case casing) {
        return add(field, row -> same(v(row, field), value, casing));
    }

    private RealmQuery<E> cmp(String field, Object value, int lo, int hi) {
        return add(field, row -> {
            Object x = v(row, field);
            if (x == null) return false;
            int c = compare(x, value);
            return c >= lo && c <= hi;
        });
    }

    private RealmQuery<E> range(String field, Object from, Object to) {
        return add(field, row -> {
            Object x = v(row, field);
            return x != null && compare(x, from) >= 0 && compare(x, to) <= 0;
        });
    }

    private RealmQuery<E> oneOf(String field, Object[] values, Case casing) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return add(field, row -> {
            Object x = v(row, field);
            for (Object value : values) if (same(x, value, casing)) return true;
            return false;
        });
    }

    private interface StringRule {
        boolean test(String value, String arg);
    }

    private RealmQuery<E> text(String field, String arg, Case casing, StringRule rule) {
        return add(field, row -> {
            Object x = v(row, field);
            if (!(x instanceof String) || arg == null) return false;
            String s = (String) x, a = arg;
            if (casing == Case.INSENSITIVE) {
                s = s.toLowerCase();
                a = a.toLowerCase();
            }
            return rule.test(s, a);
        });
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String field, String value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, String value, Case casing) { return eq(field, value, casing); }
    public RealmQuery<E> equalTo(String field, Byte value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, byte[] value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Short value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Integer value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Long value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Double value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Float value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return eq(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Date value) { return eq(field, value, Case.SENSITIVE); }


    public RealmQuery<E> in(String field, String[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, String[] values, Case casing) { return oneOf(field, values, casing); }
    public RealmQuery<E> in(String field, Byte[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Short[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Integer[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Long[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Double[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Float[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Boolean[] values) { return oneOf(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Date[] values) { return oneOf(field, values, Case.SENSITIVE); }

    public RealmQuery<E> greaterThan(String field, int value) { return cmp(field, value, 1, 1); }
    public RealmQuery<E> greaterThan(String field, long value) { return cmp(field, value, 1, 1); }
    public RealmQuery<E> greaterThan(String field, double value) { return cmp(field, value, 1, 1); }
    public RealmQuery<E> greaterThan(String field, float value) { return cmp(field, value, 1, 1); }
    public RealmQuery<E> greaterThan(String field, Date value) { return cmp(field, value, 1, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) { return cmp(field, value, 0, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return cmp(field, value, 0, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return cmp(field, value, 0, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, float value) { return cmp(field, value, 0, 1); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return cmp(field, value, 0, 1); }
    public RealmQuery<E> lessThanOrEqualTo(String field, int value) { return cmp(field, value, -1, 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return cmp(field, value, -1, 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return cmp(field, value, -1, 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, float value) { return cmp(field, value, -1, 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return cmp(field, value, -1, 0); }

    public RealmQuery<E> between(String field, int from, int to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, long from, long to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, double from, double to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, float from, float to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, Date from, Date to) { return range(field, from, to); }

    public RealmQuery<E> contains(String field, String value) { return contains(field, value, Case.SENSITIVE); }
    public RealmQuery<E> contains(String field, String value, Case casing) { return text(field, value, casing, String::contains); }
    public RealmQuery<E> endsWith(String field, String value) { return endsWith(field, value, Case.SENSITIVE); }
    public RealmQuery<E> endsWith(String field, String value, Case casing) { return text(field, value, casing, String::endsWith); }

    public RealmQuery<E> isNull(String field) { return add(field, row -> v(row, field) == null); }
    public RealmQuery<E> isNotNull(String field) { return add(field, row -> v(row, field) != null); }

    public RealmQuery<E> isEmpty(String field) {
        return add(field, row -> {
            Object x = v(row, field);
            return x == null || (x instanceof String && ((String) x).isEmpty())
                    || (x instanceof List && ((List<?>) x).isEmpty()) || (x instanceof byte[] && ((byte[]) x).length == 0);
        });
    }

    public RealmQuery<E> isNotEmpty(String field) {
        not();
        return isEmpty(field);
    }

    public RealmQuery<E> or() {
        if (root.branches.get(root.branches.size() - 1).isEmpty()) throw new IllegalStateException("Missing left-hand side of OR");
        root.branches.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    // ---- ordering ----

    public RealmQuery<E> sort(String field) { return sort(new String[]{field}, new Sort[]{Sort.ASCENDING}); }
    public RealmQuery<E> sort(String field, Sort order) { return sort(new String[]{field}, new Sort[]{order}); }
    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(new String[]{field1, field2}, new Sort[]{order1, order2});
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        for (String f : fields) RealmStore.field(clazz, f.split("\\.")[0]);
        sortFields = fields;
        sortOrders = orders;
        return this;
    }

    public RealmQuery<E> distinct(String field, String... more) {
        String[] all = new String[more.length + 1];
        all[0] = field;
        System.arraycopy(more, 0, all, 1, more.length);
        for (String f : all) RealmStore.field(clazz, f);
        distinctFields = all;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    static <T> Comparator<T> comparator(String[] fields, Sort[] orders) {
        return (a, b) -> {
            for (int i = 0; i < fields.length; i++) {
                int c = compare(RealmStore.value(a, fields[i]), RealmStore.value(b, fields[i]));
                if (c != 0) return orders[i] == Sort.DESCENDING ? -c : c;
            }
            return 0;
        };
    }

    // ---- running ----

    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> out = new ArrayList<>();
        RealmStore store = realm.store;
        store.lock.lock();
        try {
            List<Object> rows = source != null ? source : store.tables.get(clazz);
            if (rows != null) {
                for (Object row : rows) if (root.test(row)) out.add((E) row);
            }
        } finally {
            store.lock.unlock();
        }
        if (sortFields != null) out.sort(comparator(sortFields, sortOrders));
        if (distinctFields != null) {
            Set<List<Object>> seen = new HashSet<>();
            List<E> unique = new ArrayList<>();
            for (E row : out) {
                List<Object> key = new ArrayList<>();
                for (String f : distinctFields) {
                    Object x = RealmStore.value(row, f);
                    key.add(x instanceof Date ? ((Date) x).getTime() : x);
                }
                if (seen.add(key)) unique.add(row);
            }
            out = unique;
        }
        if (limit > 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, (int) limit));
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, run());
    }

    public E findFirst() {
        List<E> all = run();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return run().size();
    }

    public Number max(String field) { return RealmResults.aggregate(run(), field, 1); }
    public Number min(String field) { return RealmResults.aggregate(run(), field, -1); }
    public Number sum(String field) { return RealmResults.sum(run(), field); }
    public double average(String field) { return RealmResults.average(run(), field); }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public Realm getRealm() {
        return realm;
    }
}
