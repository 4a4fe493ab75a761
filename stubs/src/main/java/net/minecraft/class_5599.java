// Stand-in for Minecraft's EntityModelLoader (class_5599): bakes the layers registered through Fabric.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public class class_5599 {
    public class_630 method_32072(class_5601 layer) {
        return EntityModelLayerRegistry.find(layer)
                .orElseThrow(() -> new IllegalArgumentException("No model for layer " + layer))
                .method_32109();
    }
}
