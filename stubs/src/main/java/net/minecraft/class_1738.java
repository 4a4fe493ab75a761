// Stand-in for Minecraft's ArmorItem (class_1738): armor and toughness modifiers in the piece's slot.
package net.minecraft;

/**
 * Gives no knockback resistance modifier, unlike Minecraft, which adds one when the material has
 * any.
 */
public class class_1738 extends class_1792 {
    private final class_9285 modifiers;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        class_2960 id = class_2960.method_60655("minecraft", "armor." + type.name);
        class_1741 armor = material.comp_349();
        this.modifiers = class_9285.method_57480()
                .method_57487(class_5134.field_23724, new class_1322(id, armor.defense(type), class_1322.class_1323.field_6328), type.slot)
                .method_57487(class_5134.field_23725, new class_1322(id, armor.toughness(), class_1322.class_1323.field_6328), type.slot)
                .method_57486();
    }

    @Override
    public class_9285 method_7844() {
        return modifiers;
    }

    public enum class_8051 {
        field_41937("boots", class_9274.field_49220);

        private final String name;
        private final class_9274 slot;

        class_8051(String name, class_9274 slot) {
            this.name = name;
            this.slot = slot;
        }
    }
}
