// Stand-in for Minecraft's RegistryWrapper (class_7225); the stand-in registries need no lookup.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
