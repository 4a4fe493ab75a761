// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, at which permission level.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_2165 output;
    private final MinecraftServer server;
    private final class_1297 entity;
    private final String name;
    private final int level;

    public class_2168(class_2165 output, MinecraftServer server, class_1297 entity, String name, int level) {
        this.output = output;
        this.server = server;
        this.entity = entity;
        this.name = name;
        this.level = level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public String method_9214() {
        return name;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // Ignores broadcastToOps, unlike Minecraft, which also sends the feedback to other
        // operators when it is true.
        output.method_43496(feedback.get());
    }

    public void method_9213(class_2561 message) {
        output.method_43496(message);
    }
}
