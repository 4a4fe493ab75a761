// Stand-in for Minecraft's ResourceManager (class_3300): assets are looked up on the class path.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3300 {
    public Optional<URL> method_14486(class_2960 id) {
        return Optional.ofNullable(getClass().getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832()));
    }
}
