// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23719 = of("attribute.name.generic.movement_speed");
    public static final class_6880<class_1320> field_23724 = of("attribute.name.generic.armor");
    public static final class_6880<class_1320> field_23725 = of("attribute.name.generic.armor_toughness");

    private class_5134() {}

    /**
     * These are direct entries, not registered ones as in Minecraft.
     */
    private static class_6880<class_1320> of(String translationKey) {
        return class_6880.method_40223(new class_1320(translationKey));
    }
}
