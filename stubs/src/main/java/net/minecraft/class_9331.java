// Stand-in for Minecraft's ComponentType (class_9331); its name is its registry id.
package net.minecraft;

public final class class_9331<T> {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_49658.method_10221(this));
    }
}
