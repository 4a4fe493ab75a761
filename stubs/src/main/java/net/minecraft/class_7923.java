// Stand-in for Minecraft's Registries (class_7923).
package net.minecraft;

/**
 * Holds only seven registries, where Minecraft's Registries declares many more.
 */
public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_2248> field_41175 = create("block");
    public static final class_2378<class_1792> field_41178 = create("item");
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = create("menu");
    public static final class_2378<class_1761> field_44687 = create("creative_mode_tab");
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type");

    private class_7923() {}

    private static <T> class_2378<T> create(String name) {
        return new class_2378<>(class_2960.method_60655("minecraft", name));
    }
}
