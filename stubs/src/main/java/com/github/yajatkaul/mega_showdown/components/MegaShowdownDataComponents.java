// Stand-in for Mega Showdown's MegaShowdownDataComponents.
package com.github.yajatkaul.mega_showdown.components;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class MegaShowdownDataComponents {
    public static final Supplier<class_9331<String>> REGISTRY_TYPE_COMPONENT = register("registry_type");
    public static final Supplier<class_9331<class_2960>> RESOURCE_LOCATION_COMPONENT = register("resource_location");

    private MegaShowdownDataComponents() {}

    private static <T> Supplier<class_9331<T>> register(String name) {
        class_9331<T> type = class_2378.method_10230(class_7923.field_49658,
                class_2960.method_60655("mega_showdown", name), new class_9331<>());
        return () -> type;
    }
}
