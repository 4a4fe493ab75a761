// Stand-in for Minecraft's SlotActionType (class_1713): only the shift-click move is played.
package net.minecraft;

public enum class_1713 {
    field_7794
}
