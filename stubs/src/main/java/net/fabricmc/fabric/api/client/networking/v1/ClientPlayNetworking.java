// Stand-in for Fabric API's ClientPlayNetworking: payloads cross to the server player through their codecs.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    /** Every payload the client received, as decoded, in order. */
    public static final List<class_8710> RECEIVED = new ArrayList<>();

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        // Reaches the server handler at once, on the calling thread; Fabric API writes it to the
        // connection and the server handles it later.
        ServerPlayNetworking.receive(client.method_1562().connection(), PayloadTypeRegistry.playC2S().transfer(payload));
    }

    /**
     * Hands a payload that came from the server to its client receiver. A payload with no
     * receiver is dropped.
     */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        // Fabric API keeps no such record of received payloads.
        RECEIVED.add(payload);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) {
            class_310 client = class_310.method_1551();
            handler.receive(payload, new Context() {
                @Override
                public class_310 client() {
                    return client;
                }

                @Override
                public class_746 player() {
                    return client.field_1724;
                }
            });
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }
}
