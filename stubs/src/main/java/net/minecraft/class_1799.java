// Stand-in for Minecraft's ItemStack (class_1799): item, count and component changes.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    /**
     * On the wire a stack is its count and, when not empty, its item id. Component changes are
     * not sent.
     */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437(
            (buffer, stack) -> {
                buffer.method_10804(stack.method_7947());
                if (!stack.method_7960()) {
                    buffer.method_10812(class_7923.field_41178.method_10221(stack.item));
                }
            },
            buffer -> {
                int count = buffer.method_10816();
                return count <= 0 ? field_8037 : new class_1799(class_7923.field_41178.method_10223(buffer.method_10810()), count);
            });

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> changes = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        // Reads the item's setting and ignores any max stack size change on this stack, unlike
        // Minecraft, which reads the max stack size component.
        return item == null ? 64 : item.method_7882();
    }

    public boolean method_7946() {
        return method_7914() > 1;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        class_1799 split = method_7972();
        split.method_7939(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.changes.putAll(changes);
        return copy;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && tag.contains(class_7923.field_41178.method_10221(item));
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.item == right.item && left.method_57353().equals(right.method_57353());
    }

    /**
     * The item's default components with this stack's changes over them.
     */
    public class_9323 method_57353() {
        Map<class_9331<?>, Object> merged = new LinkedHashMap<>(item == null ? Map.of() : item.method_57347().values());
        merged.putAll(changes);
        return new class_9323(merged);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return changes.containsKey(type) ? (T) changes.get(type) : item == null ? null : item.method_57347().method_57829(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        T previous = (T) method_57824(type);
        changes.put(type, value);
        return previous;
    }

    public class_2561 method_7964() {
        // Ignores any custom name component, unlike Minecraft, which shows the custom name in
        // place of the translated item name.
        return class_2561.method_43471(item.method_7876());
    }

    /**
     * The name, then what the item adds to its tooltip.
     */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // Adds no component, enchantment or attribute modifier lines, unlike Minecraft, whose
        // tooltip also lists those.
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        item.method_7851(this, context, lines, type);
        return lines;
    }

    /**
     * Saves as {id, count, components}; only component changes held as NBT are written.
     */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 components = new class_2487();
        changes.forEach((type, value) -> {
            if (value instanceof class_9279 data) {
                components.method_10566(type.toString(), data.method_57461());
            }
        });
        nbt.method_10566("components", components);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 element) {
        if (!(element instanceof class_2487 nbt)) {
            return Optional.empty();
        }
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null) {
            return Optional.empty();
        }
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        class_2487 components = nbt.method_10562("components");
        for (class_9331<?> type : class_7923.field_49658) {
            if (components.method_10545(type.toString())) {
                stack.changes.put(type, class_9279.method_57456(components.method_10562(type.toString())));
            }
        }
        return Optional.of(stack);
    }

    @Override
    public String toString() {
        return method_7960() ? "0 air" : count + " " + class_7923.field_41178.method_10221(item);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item, count);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }
}
