// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public abstract class class_4970 {
    private final float hardness;
    private final float resistance;

    protected class_4970(class_2251 settings) {
        this.hardness = settings.hardness;
        this.resistance = settings.resistance;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /**
     * The codec has no behaviour here; Minecraft's reads and writes the block's settings.
     */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        return new MapCodec<>() {};
    }

    public abstract class_1792 method_8389();

    public float method_36555() {
        return hardness;
    }

    public float method_9520() {
        return resistance;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /**
     * When the block becomes another one, its block entity goes with it.
     */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_26204() instanceof class_2343 && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    protected boolean method_9498(class_2680 state) {
        return false;
    }

    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return 0;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public static class class_2251 {
        private float hardness;
        private float resistance;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        /**
         * The sound group is ignored here; Minecraft stores it for the block.
         */
        public class_2251 method_9626(class_2498 soundGroup) {
            return this;
        }

        /**
         * Ignored here; Minecraft marks the block as not opaque.
         */
        public class_2251 method_22488() {
            return this;
        }
    }
}
