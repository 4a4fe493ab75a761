// Stand-in for Minecraft's Stats (class_3468).
package net.minecraft;

public final class class_3468 {
    public static final class_2960 field_15395 = class_2960.method_60655("minecraft", "open_chest");

    private class_3468() {}
}
