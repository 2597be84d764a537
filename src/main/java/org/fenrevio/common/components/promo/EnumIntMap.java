/*
 * Three separate per-enum-key tables for limits, counts and thresholds; a put affects only its own
 * table.
 */
package org.fenrevio.common.components.promo;

import java.util.HashMap;
import java.util.Map;

// Holds three int values per enum key; a missing value reads as Integer.MAX_VALUE.
public class EnumIntMap<E extends Enum<E>> {
    private final Map<E, Integer> limits;
    private final Map<E, Integer> counts;
    private final Map<E, Integer> thresholds;

    public EnumIntMap() {
        this.counts = new HashMap<>();
        this.thresholds = new HashMap<>();
        this.limits = new HashMap<>();
    }

    /**
     * Every getter reads through here, so getCount on a key never passed to putCount returns
     * 2147483647, and a test such as count < limit is false whenever the count is missing.
     */
    private int valueOrMax(Integer value) {
        return value != null ? value : Integer.MAX_VALUE;
    }

    public int getLimit(E key) {
        return valueOrMax(limits.get(key));
    }

    public int getCount(E key) {
        return valueOrMax(counts.get(key));
    }

    public int getThreshold(E key) {
        return valueOrMax(thresholds.get(key));
    }

    public void putLimit(E key, int limit) {
        limits.put(key, limit);
    }

    public void putCount(E key, int count) {
        counts.put(key, count);
    }

    public void putThreshold(E key, int threshold) {
        thresholds.put(key, threshold);
    }
}
