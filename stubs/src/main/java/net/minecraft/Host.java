// Stand-in host: plays Fabric Loader and an integrated Minecraft server with one local player, and the game's part in each flow.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Host {
    private static final Logger LOGGER = LoggerFactory.getLogger("Host");

    private static MinecraftServer server;
    private static class_3222 player;

    private Host() {}

    /**
     * Loads every mod on the class path as Fabric Loader does (main entry points, then client
     * ones), fills the command dispatcher, freezes the item components and joins one local
     * player. Booting again returns the same server.
     */
    public static synchronized MinecraftServer boot() {
        if (server != null) {
            return server;
        }
        class_310 client = new class_310();
        List<JsonObject> mods = findMods();
        runEntrypoints(mods, "main", ModInitializer.class, ModInitializer::onInitialize);
        runEntrypoints(mods, "client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);

        MinecraftServer started = new MinecraftServer();
        // Passes null where the game passes its command registry access.
        CommandRegistrationCallback.EVENT.invoker().register(started.method_3734().method_9235(), null, class_2170.class_5364.field_25421);
        DefaultItemComponentEvents.MODIFY.invoker().modify((item, changes) -> {
            class_9323.class_9324 builder = new class_9323.class_9324(item.method_57347());
            changes.accept(builder);
            item.setComponents(builder.method_57838());
        });

        player = new class_3222(started, started.method_30002(),
                new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player"));
        started.method_3760().add(player);
        client.join(player);
        LOGGER.info("Server started with {} mod(s); {} joined the game", mods.size(), player.method_7334().getName());
        server = started;
        return server;
    }

    private static List<JsonObject> findMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = Host.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    LOGGER.info("Loading mod {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
                    mods.add(mod);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods", e);
        }
        return mods;
    }

    private static <T> void runEntrypoints(List<JsonObject> mods, String side, Class<T> type, Consumer<T> initializer) {
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(side)) {
                continue;
            }
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(side)) {
                try {
                    // Each entry must be a plain class-name string with a no-argument constructor;
                    // Fabric Loader also accepts entries given as objects with an adapter and
                    // value, and method or field references, which this loop does not handle.
                    initializer.accept(type.cast(Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not execute entrypoint stage '" + side + "'", e);
                }
            }
        }
    }

    /**
     * Boots, ticks the server 20 times a second and runs each line of standard input as a
     * console command, until "stop" or the end of input.
     */
    public static void main(String[] args) throws InterruptedException {
        MinecraftServer started = boot();
        class_2168 console = console();
        AtomicBoolean running = new AtomicBoolean(true);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                // Here "stop" only ends console reading and the loop below; in the game, stop is a
                // registered command.
                for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
                    String command = line.trim();
                    if (!command.isEmpty()) {
                        started.execute(() -> started.method_3734().method_44252(console, command));
                    }
                }
            } catch (IOException e) {
                LOGGER.error("Could not read the console", e);
            }
            started.execute(() -> running.set(false));
        }, "Server console handler");
        reader.setDaemon(true);
        reader.start();
        while (running.get()) {
            started.method_3748(() -> true);
            // The flat 50 ms sleep after each tick makes the rate fall below 20 a second as ticks
            // take longer; the game's loop times each tick from the previous one's due time
            // instead.
            Thread.sleep(50);
        }
        LOGGER.info("Stopping the server");
    }

    public static class_3222 player() {
        boot();
        return player;
    }

    /**
     * The server console: permission level 4, its feedback printed.
     */
    public static class_2168 console() {
        MinecraftServer started = boot();
        return new class_2168(started, started, null, "Server", 4);
    }

    public static void command(class_2168 source, String line) {
        boot().method_3734().method_44252(source, line);
    }

    public static void tick(int ticks) {
        MinecraftServer started = boot();
        for (int tick = 0; tick < ticks; tick++) {
            started.method_3748(() -> true);
        }
    }

    /**
     * Using an item: UseItemCallback first, and only when it passes the item's own use, whose
     * resulting stack goes back into the hand.
     */
    public static class_1271<class_1799> useItem(class_1657 user, class_1268 hand) {
        class_1937 world = user.method_37908();
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(user, world, hand);
        class_1799 stack = user.method_5998(hand);
        // Unlike the game, item cooldowns and spectator mode are not checked before the item's own
        // use.
        if (result.method_5467() != class_1269.field_5811 || stack.method_7960()) {
            return result;
        }
        class_1271<class_1799> used = stack.method_7909().method_7836(world, user, hand);
        if (used.method_5466() != stack) {
            user.method_6122(hand, used.method_5466());
        }
        return used;
    }

    public static void holdUse(class_1309 user, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            user.tickActiveItem();
        }
    }

    public static void releaseUse(class_1309 user) {
        user.method_6075();
    }

    /**
     * Places the block item in the hand at the position, with the player's facing.
     */
    public static class_2680 place(class_1657 user, class_1268 hand, class_2338 pos) {
        class_1799 stack = user.method_5998(hand);
        class_2248 block = ((class_1747) stack.method_7909()).method_7711();
        // Unlike BlockItem.place, this skips the placement and collision checks, Block.onPlaced,
        // the placement sound and copying the stack's data to a block entity.
        class_2680 state = block.method_9605(new class_1750(user, hand, stack, hit(pos)));
        if (state != null) {
            user.method_37908().method_8652(pos, state, 3);
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }
        return state;
    }

    public static class_1269 useBlock(class_1657 user, class_2338 pos) {
        class_1937 world = user.method_37908();
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_55766(state, world, pos, user, hit(pos));
    }

    public static void breakBlock(class_1937 world, class_2338 pos) {
        // Only removes the block; the player-break path with Block.onBreak and afterBreak is not
        // run.
        world.method_8650(pos, false);
    }

    public static void stepOn(class_1297 entity, class_2338 pos) {
        class_1937 world = entity.method_37908();
        class_2680 state = world.method_8320(pos);
        state.method_26204().method_9591(world, pos, state, entity);
    }

    public static int comparatorOutput(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        return block.method_9498(state) ? block.method_9572(state, world, pos) : 0;
    }

    public static class_2487 save(class_2586 blockEntity) {
        class_2487 nbt = new class_2487();
        blockEntity.method_11007(nbt, blockEntity.method_10997().method_30349());
        return nbt;
    }

    public static void load(class_2586 blockEntity, class_2487 nbt) {
        blockEntity.method_11014(nbt, blockEntity.method_10997().method_30349());
    }

    private static class_3965 hit(class_2338 pos) {
        // Always a hit on the top face at its centre; in the game the hit comes from the player's
        // look ray.
        return new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5),
                class_2350.field_11036, pos, false);
    }

    public static boolean click(double mouseX, double mouseY, int button, boolean shift) {
        // In the game, Screen.hasShiftDown reads the keyboard; this stub sets a static flag
        // instead.
        class_437.shiftDown = shift;
        return class_310.method_1551().field_1755.method_25402(mouseX, mouseY, button);
    }

    public static boolean drag(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return class_310.method_1551().field_1755.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    public static boolean release(double mouseX, double mouseY, int button) {
        return class_310.method_1551().field_1755.method_25406(mouseX, mouseY, button);
    }

    /**
     * Draws the open screen into a recording context.
     */
    public static class_332 renderScreen(int mouseX, int mouseY) {
        // A fixed 640 by 360 size, not the window's scaled size as in the game.
        class_332 context = new class_332(640, 360);
        class_310.method_1551().field_1755.method_25394(context, mouseX, mouseY, 0.0F);
        return context;
    }

    /**
     * One HUD frame through HudRenderCallback, into a recording context.
     */
    public static class_332 renderHud() {
        class_332 context = new class_332(640, 360);
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        return context;
    }

    public static void disconnect() {
        class_310 client = class_310.method_1551();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
    }
}
