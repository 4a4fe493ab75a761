// Stand-in for Fabric API's EntityModelLayerRegistry; the model loader reads the layers from it.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new HashMap<>();

    private EntityModelLayerRegistry() {}

    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        PROVIDERS.put(modelLayer, provider);
    }

    /**
     * Fabric API's registry offers no public lookup like this.
     */
    public static Optional<class_5607> find(class_5601 modelLayer) {
        return Optional.ofNullable(PROVIDERS.get(modelLayer)).map(TexturedModelDataProvider::createModelData);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
