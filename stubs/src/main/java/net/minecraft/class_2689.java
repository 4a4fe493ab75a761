// Stand-in for Minecraft's StateManager (class_2689): the default state takes each property's first value.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_2689<O, S> {
    private final S defaultState;

    private class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    public static final class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }

        @SuppressWarnings("unchecked")
        class_2689<O, S> build() {
            // Only this one state is built; Minecraft builds a state for every combination of
            // values.
            Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
            for (class_2769<?> property : properties) {
                values.put(property, property.method_11898().iterator().next());
            }
            return new class_2689<>((S) new class_2680((class_2248) owner, values));
        }
    }
}
