// Stand-in for Minecraft's MinecraftServer: one world, its players, commands and the tasks handed to it.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2165;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer implements class_2165 {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final class_3218 overworld = new class_3218(this);

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    /**
     * Tasks run on the server thread after the current tick, whichever thread hands them in.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * One tick: END_SERVER_TICK fires, then the tasks handed in so far run.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    /**
     * What the console is told.
     */
    @Override
    public void method_43496(class_2561 message) {
        System.out.println(message.getString());
    }
}
