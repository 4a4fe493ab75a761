// Stand-in for Minecraft's EntityAttribute (class_1320).
package net.minecraft;

public final class class_1320 {
    private final String translationKey;

    /**
     * Takes no fallback value, unlike the game's attribute.
     */
    public class_1320(String translationKey) {
        this.translationKey = translationKey;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
