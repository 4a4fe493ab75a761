// Stand-in for Minecraft's CommandRegistryAccess (class_7157); the commands here take no registry arguments.
package net.minecraft;

public interface class_7157 {
}
