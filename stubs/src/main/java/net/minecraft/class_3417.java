// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mods play, named by field.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14834 = of("field_14834");
    public static final class_3414 field_15195 = of("field_15195");
    public static final class_3414 field_15237 = of("field_15237");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_34376 = of("field_34376");
    public static final class_3414 field_43155 = of("field_43155");

    private class_3417() {}

    /**
     * Ids use the field name as their path, not Minecraft's real sound ids.
     */
    private static class_3414 of(String name) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", name));
    }
}
