package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * One kind of record of the backend stand-in, kept in memory. A record is a JSON object (an ordered map) whose keys
 * are the ones the app's models read, so the areas share records without sharing classes.
 */
public final class Table {
    /** Ids are unique across all tables, as a record's id never names another kind of record. */
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    private final List<Map<String, Object>> rows = new CopyOnWriteArrayList<>();

    /** Stores the record under a new "id" (a string, as the app's models read ids) and returns it. */
    public Map<String, Object> add(Map<String, Object> record) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(IDS.incrementAndGet()));
        row.putAll(record);
        rows.add(row);
        return row;
    }

    public Map<String, Object> get(Object id) {
        if (id == null) return null;
        String key = String.valueOf(id);
        for (Map<String, Object> r : rows) {
            if (key.equals(String.valueOf(r.get("id")))) return r;
        }
        return null;
    }

    /** The records that pass the filter, newest last. */
    public List<Map<String, Object>> where(Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (filter.test(r)) out.add(r);
        }
        return out;
    }

    /** The records whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String field, Object value) {
        String v = String.valueOf(value);
        return where(r -> v.equals(String.valueOf(r.get(field))));
    }

    public List<Map<String, Object>> all() {
        return new ArrayList<>(rows);
    }

    public boolean remove(Object id) {
        Map<String, Object> r = get(id);
        return r != null && rows.remove(r);
    }

    public int size() {
        return rows.size();
    }
}
