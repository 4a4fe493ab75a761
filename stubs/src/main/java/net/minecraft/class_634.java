// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's connection to its server player.
package net.minecraft;

public final class class_634 {
    private final class_3222 serverPlayer;

    public class_634(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public class_3222 connection() {
        return serverPlayer;
    }
}
