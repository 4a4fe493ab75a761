// Stand-in for Minecraft's ParticleTypes (class_2398): the particles the mods spawn.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11202 = new class_2394() {};
    public static final class_2394 field_11211 = new class_2394() {};
    public static final class_2394 field_18306 = new class_2394() {};

    private class_2398() {}
}
