/*
 * Reads the balance from ClientBalanceState on every HUD callback and draws it as a two-line badge
 * whose width follows the longer of its two strings. Nothing is drawn until register has run. Each
 * frame works out size and position again from the current screen size, so no layout is kept
 * between frames and the badge stays pinned to the corner after a resize.
 */
package com.cobblemon.khataly.integrationpisellini.client.hud;

import com.cobblemon.khataly.integrationpisellini.client.economy.ClientBalanceState;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Renders a small "SALDO + value" badge in the bottom-right corner of the in-game HUD,
 * always visible while the player is in a world and not in a menu or F1 mode.
 */
public final class BalanceHudRenderer {
    private static final int RIGHT_MARGIN = 8;
    private static final int BOTTOM_MARGIN = 8;
    private static final int HORIZONTAL_PADDING = 8;
    private static final int VERTICAL_PADDING = 5;
    private static final int HUD_HEIGHT = 28;
    private static final int ACCENT_WIDTH = 3;
    private static final int BACKGROUND_COLOR = 0xC01A1020;
    private static final int ACCENT_COLOR = 0xFFFF4FA3;
    private static final int LABEL_COLOR = 0xFFFFB6D9;
    private static final int VALUE_COLOR = 0xFFFF7AC8;
    /**
     * Locale.US fixes a grouping comma and a decimal point whatever the player's locale is; with
     * the static block below, a balance of 1234.5 is shown as "$ 1,234.50".
     */
    private static final NumberFormat FORMAT = NumberFormat.getNumberInstance(Locale.US);

    static {
        FORMAT.setMinimumFractionDigits(2);
        FORMAT.setMaximumFractionDigits(2);
    }

    private BalanceHudRenderer() {
    }

    public static void register() {
        HudRenderCallback.EVENT.register((class_332 graphics, class_9779 tickCounter) -> render(graphics));
    }

    private static void render(class_332 graphics) {
        class_310 minecraft = class_310.method_1551();
        // Returns before any drawing when field_1724 is null, field_1842 is set, or field_1755 is
        // non-null.
        if (minecraft.field_1724 == null || minecraft.field_1690.field_1842 || minecraft.field_1755 != null) {
            return;
        }
        class_327 font = minecraft.field_1772;
        BigDecimal balance = ClientBalanceState.getBalance();
        String label = "SALDO";
        String value = "$ " + FORMAT.format(balance);
        int contentWidth = Math.max(font.method_1727(label), font.method_1727(value));
        // The width is padding on both sides plus the accent strip: a 60px value wider than the
        // label gives 60 + 16 + 3 = 79px.
        int hudWidth = contentWidth + (HORIZONTAL_PADDING * 2) + ACCENT_WIDTH;
        int x = graphics.method_51421() - hudWidth - RIGHT_MARGIN;
        // The height is a fixed 28px rather than measured, so the label at +5 and the value at +15
        // have to fit inside it.
        int y = graphics.method_51443() - HUD_HEIGHT - BOTTOM_MARGIN;
        graphics.method_25294(x, y, x + hudWidth, y + HUD_HEIGHT, BACKGROUND_COLOR);
        // The accent is drawn after the background so it paints over the badge's left 3px.
        graphics.method_25294(x, y, x + ACCENT_WIDTH, y + HUD_HEIGHT, ACCENT_COLOR);
        int textX = x + ACCENT_WIDTH + HORIZONTAL_PADDING;
        graphics.method_51433(font, label, textX, y + VERTICAL_PADDING, LABEL_COLOR, false);
        int valueWidth = font.method_1727(value);
        // Right-aligns the value inside the padding; when the label is the wider string, the value
        // ends at the label's right edge rather than starting under it.
        int valueX = x + hudWidth - HORIZONTAL_PADDING - valueWidth;
        graphics.method_51433(font, value, valueX, y + VERTICAL_PADDING + 10, VALUE_COLOR, true);
    }
}
