// Stand-in for Minecraft's DrawContext (class_332): it records what it is asked to draw, for a caller to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();

    private final class_4587 matrices = new class_4587();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    /**
     * Textures are neither drawn nor recorded in this stub, unlike Minecraft, which draws them.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            items.add(new Item(stack, x, y));
        }
    }

    /**
     * The stack count and durability bar are neither drawn nor recorded here.
     */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    /**
     * No tooltip background is drawn, and lines are never shifted to stay on screen, unlike
     * Minecraft.
     */
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        for (int line = 0; line < lines.size(); line++) {
            method_51439(textRenderer, lines.get(line), x + 12, y - 12 + line * 10, 0xFFFFFFFF, true);
        }
    }

    public record Text(String text, int x, int y, int color) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public record Item(class_1799 stack, int x, int y) {}
}
