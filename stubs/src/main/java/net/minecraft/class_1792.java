// Stand-in for Minecraft's Item (class_1792) and its Settings.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** The item of each block, filled as block items are made. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount;
    private class_9323 components = class_9323.EMPTY;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return maxCount;
    }

    public class_9323 method_57347() {
        return components;
    }

    void setComponents(class_9323 components) {
        this.components = components;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public class_9285 method_7844() {
        return class_9285.method_57480().method_57486();
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /**
     * Looks up to 4.5 blocks along the player's view and returns the first block that is not air.
     */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        // Samples points every 0.05 along the look, ignores fluidHandling and block shapes, and
        // always reports the top face, unlike Minecraft's raycast, which finds the face that was
        // hit.
        class_243 eyes = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        for (double distance = 0.0; distance <= 4.5; distance += 0.05) {
            class_243 point = eyes.method_1019(look.method_1021(distance));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            if (!world.method_8320(pos).method_27852(class_2246.field_10124)) {
                return new class_3965(point, class_2350.field_11036, pos, false);
            }
        }
        class_243 end = eyes.method_1019(look.method_1021(4.5));
        return class_3965.method_17778(end, class_2350.field_11036,
                class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    public interface class_9635 {
    }
}
