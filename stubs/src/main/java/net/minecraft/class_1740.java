// Stand-in for Minecraft's ArmorMaterials (class_1740): chain, whose boots give 1 armor.
package net.minecraft;

import java.util.Map;

public final class class_1740 {
    public static final class_6880<class_1741> field_7887 = class_6880.method_40223(
            new class_1741(Map.of(class_1738.class_8051.field_41937, 1), 0.0F));

    private class_1740() {}
}
