// Stand-in for Minecraft's MinecraftClient (class_310): the local client, linked to the server player.
package net.minecraft;

public final class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_636 field_1761;

    private final class_3300 resourceManager = new class_3300();
    private final class_5599 entityModelLoader = new class_5599();
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Joins the server as this player: the client gets its own player and a connection.
     */
    void join(class_3222 serverPlayer) {
        field_1724 = new class_746(new class_1937(true), serverPlayer.method_7334());
        networkHandler = new class_634(serverPlayer);
        field_1761 = new class_636(networkHandler);
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }

    /**
     * Shows a screen at the scaled window size of 640 by 360, or closes it with null.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 640, 360);
        }
    }

    /**
     * The host runs the client on the calling thread, so tasks run at once.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
