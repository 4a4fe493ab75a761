// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): clicks reach the server player's open menu.
package net.minecraft;

public class class_636 {
    private final class_634 networkHandler;

    public class_636(class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public void method_2900(int syncId, int buttonId) {
        class_3222 player = networkHandler.connection();
        class_1703 handler = player.field_7512;
        if (handler != null && handler.field_7763 == syncId && handler.method_7597(player)
                && handler.method_7604(player, buttonId)) {
            handler.method_7623();
        }
    }

    /**
     * Ignores the player argument and clicks the server player's menu directly, where Minecraft
     * sends a click packet.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_3222 serverPlayer = networkHandler.connection();
        class_1703 handler = serverPlayer.field_7512;
        if (handler != null && handler.field_7763 == syncId) {
            handler.method_7593(slotId, button, actionType, serverPlayer);
        }
    }
}
