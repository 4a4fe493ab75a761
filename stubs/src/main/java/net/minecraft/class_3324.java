// Stand-in for Minecraft's PlayerManager (class_3324): the players online.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3324 {
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public void add(class_3222 player) {
        players.add(player);
    }

    /**
     * Only drops the list entry; Minecraft also saves the player and removes them from the world.
     */
    public void method_14611(class_3222 player) {
        players.remove(player);
    }
}
