// Stand-in for Fabric API's DefaultItemComponentEvents; the host fires MODIFY when it freezes the registries.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_9323;

public final class DefaultItemComponentEvents {
    public static final Event<ModifyCallback> MODIFY = new Event<>(listeners -> context -> {
        for (ModifyCallback listener : listeners) {
            listener.modify(context);
        }
    });

    private DefaultItemComponentEvents() {}

    @FunctionalInterface
    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    public interface ModifyContext {
        /**
         * Fabric API also offers overloads taking a predicate or several items.
         */
        void modify(class_1792 item, Consumer<class_9323.class_9324> builderConsumer);
    }
}
