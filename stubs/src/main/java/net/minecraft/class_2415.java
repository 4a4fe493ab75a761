// Stand-in for Minecraft's BlockMirror (class_2415).
package net.minecraft;

public enum class_2415 {
    field_11302,
    field_11300,
    field_11301;

    /**
     * LEFT_RIGHT turns directions on the Z axis around, FRONT_BACK those on the X axis.
     */
    public class_2470 method_10345(class_2350 direction) {
        boolean alongX = direction.method_10148() != 0;
        boolean alongZ = direction.method_10165() != 0;
        return this == field_11300 && alongZ || this == field_11301 && alongX ? class_2470.field_11464 : class_2470.field_11467;
    }
}
