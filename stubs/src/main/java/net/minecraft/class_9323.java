// Stand-in for Minecraft's ComponentMap (class_9323).
package net.minecraft;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class class_9323 {
    static final class_9323 EMPTY = new class_9323(Map.of());

    private final Map<class_9331<?>, Object> values;

    class_9323(Map<class_9331<?>, Object> values) {
        this.values = Map.copyOf(values);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<? extends T> type) {
        return (T) values.get(type);
    }

    Map<class_9331<?>, Object> values() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9323 map && map.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /**
     * Sorted by component id, so equal maps always print alike.
     */
    @Override
    public String toString() {
        return values.entrySet().stream()
                .sorted(Comparator.comparing(entry -> entry.getKey().toString()))
                .map(entry -> entry.getKey() + "=>" + entry.getValue())
                .collect(Collectors.joining(", ", "{", "}"));
    }

    public static final class class_9324 {
        private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

        class_9324(class_9323 base) {
            values.putAll(base.values);
        }

        /**
         * A null value is kept in the map, and Map.copyOf then throws in method_57838; Minecraft's
         * builder removes the component for null instead.
         */
        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            values.put(type, value);
            return this;
        }

        public class_9323 method_57838() {
            return new class_9323(values);
        }
    }
}
