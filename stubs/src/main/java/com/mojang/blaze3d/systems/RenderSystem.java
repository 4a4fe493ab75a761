// Stand-in for Blaze3D's RenderSystem; nothing is drawn, so blending does nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void blendFunc(int source, int destination) {}
}
