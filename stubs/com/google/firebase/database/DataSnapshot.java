// Stand-in for firebase-database's com.google.firebase.database.DataSnapshot (see
// FirebaseDatabase): a copy of the value at a location. Only the members the project calls.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** Converts as the real client does for the plain types (boxed or primitive classes) and Map. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == Object.class || (valueType == Map.class && value instanceof Map)) {
            return (T) value;
        }
        if ((valueType == String.class && value instanceof String)
                || ((valueType == Boolean.class || valueType == boolean.class) && value instanceof Boolean)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Long.class || valueType == long.class) {
                return (T) Long.valueOf(number.longValue());
            }
            if (valueType == Integer.class || valueType == int.class) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (valueType == Double.class || valueType == double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
        }
        throw new IllegalArgumentException("Failed to convert value of type "
                + value.getClass().getName() + " to " + valueType.getName());
    }
}
