// Stand-in for Minecraft's ModelPart (class_630): rendering hands the corners of each box to the vertex consumer.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Vector4f;

public final class class_630 {
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<float[]> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    /**
     * Box coordinates are sixteenths of a block, placed by the current pose.
     */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        // Light and overlay are ignored, and only the eight corner positions of each box reach the
        // consumer, with no pivot or rotation of the part applied; Minecraft's ModelPart applies
        // its own transform and emits lit, textured quad faces.
        for (float[] box : cuboids) {
            for (int corner = 0; corner < 8; corner++) {
                Vector4f point = new Vector4f(
                        (box[0] + ((corner & 1) == 0 ? 0 : box[3])) / 16.0F,
                        (box[1] + ((corner & 2) == 0 ? 0 : box[4])) / 16.0F,
                        (box[2] + ((corner & 4) == 0 ? 0 : box[5])) / 16.0F,
                        1.0F);
                matrices.top().transform(point);
                vertices.method_22912(point.x, point.y, point.z);
            }
        }
        for (class_630 child : children.values()) {
            child.method_22698(matrices, vertices, light, overlay);
        }
    }
}
