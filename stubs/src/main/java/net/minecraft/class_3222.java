// Stand-in for Minecraft's ServerPlayerEntity (class_3222): chat is recorded; menus open on the linked client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;

    /** Every chat and overlay message the player was sent, in order. */
    public final List<class_2561> messages = new ArrayList<>();

    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return field_13995;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    /**
     * Creates the server menu with the next sync id, and the local client opens its own copy, as
     * the open-screen packet makes it do.
     */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.method_17357(syncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null) {
            class_3929.open(handler.method_17358(), client, syncId, factory.method_5476());
        }
        return OptionalInt.of(syncId);
    }
}
