// Stand-in for Minecraft's ArmorMaterial (class_1741): defense per piece and toughness.
package net.minecraft;

import java.util.Map;

public final class class_1741 {
    private final Map<class_1738.class_8051, Integer> defense;
    private final float toughness;

    public class_1741(Map<class_1738.class_8051, Integer> defense, float toughness) {
        this.defense = defense;
        this.toughness = toughness;
    }

    int defense(class_1738.class_8051 type) {
        return defense.getOrDefault(type, 0);
    }

    float toughness() {
        return toughness;
    }
}
