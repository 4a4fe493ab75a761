/*
 * Draws the mega chest container screen using only filled rectangles. The chest grid, the three
 * inventory rows and the hotbar take their positions from MegaChestMenu's constants, so the drawn
 * frames line up with the menu's slots. A Sort button sends MegaChestMenu.SORT_BUTTON_ID to the
 * server together with the menu's field_7763. Labels are placed in the constructor and drawn at
 * those offsets by method_2388.
 */
package com.cobblemon.khataly.integrationpisellini.client.screen;

import com.cobblemon.khataly.integrationpisellini.screen.custom.MegaChestMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class MegaChestScreen extends class_465<MegaChestMenu> {

    private static final int BACKGROUND_COLOR = 0xFFC6C6C6;
    private static final int BORDER_LIGHT = 0xFFFFFFFF;
    private static final int BORDER_DARK = 0xFF555555;
    private static final int SLOT_BACKGROUND = 0xFF8B8B8B;
    private static final int SLOT_SHADOW = 0xFF373737;
    private static final int SLOT_HIGHLIGHT = 0xFFFFFFFF;

    public MegaChestScreen(MegaChestMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // The panel is 176x342. The background, the button position and the inventory label offset
        // are all computed from these two values.
        this.field_2792 = 176;
        this.field_2779 = 342;
        this.field_25267 = 8;
        this.field_25268 = 8;
        this.field_25269 = 8;
        // The offset follows the panel height: 342 - 95 places the inventory label at y 247 within
        // the panel.
        this.field_25270 = this.field_2779 - 95;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The button is 50x20 and sits 4px below the panel top. Its right edge lands 8px in from
        // the panel's right side (176 - 58 + 50 = 168).
        this.method_37063(class_4185
                .method_46430(class_2561.method_43471("button.integrationpisellini.sort"), button -> this.sendSortRequest())
                .method_46434(this.field_2776 + this.field_2792 - 58, this.field_2800 + 4, 50, 20)
                .method_46431());
    }

    private void sendSortRequest() {
        // Returns without sending anything when either reference is null, so a press at that point
        // does nothing.
        if (this.field_22787 == null || this.field_22787.field_1761 == null) {
            return;
        }
        // The server-side menu receives this button id as the sort action.
        this.field_22787.field_1761.method_2900(this.field_2797.field_7763, MegaChestMenu.SORT_BUTTON_ID);
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.field_2776;
        int top = this.field_2800;

        drawMainBackground(guiGraphics, left, top);
        drawSlotGrid(guiGraphics, left + MegaChestMenu.CHEST_START_X, top + MegaChestMenu.CHEST_START_Y,
            MegaChestMenu.CHEST_ROWS, MegaChestMenu.CHEST_COLUMNS);
        // The player inventory starts 14px below the chest grid.
        drawSlotGrid(guiGraphics, left + MegaChestMenu.CHEST_START_X, top + MegaChestMenu.PLAYER_INVENTORY_START_Y,
            3, MegaChestMenu.CHEST_COLUMNS);
        // The hotbar starts 4px below the inventory.
        drawSlotGrid(guiGraphics, left + MegaChestMenu.CHEST_START_X, top + MegaChestMenu.PLAYER_HOTBAR_Y,
            1, MegaChestMenu.CHEST_COLUMNS);
    }

    private void drawMainBackground(class_332 guiGraphics, int left, int top) {
        // The fill goes down first, then 2px light strips on the top and left and dark strips on
        // the bottom and right. The dark strips are drawn last, so they win at the top-right and
        // bottom-left corners where they overlap the light ones.
        guiGraphics.method_25294(left, top, left + this.field_2792, top + this.field_2779, BACKGROUND_COLOR);
        guiGraphics.method_25294(left, top, left + this.field_2792, top + 2, BORDER_LIGHT);
        guiGraphics.method_25294(left, top, left + 2, top + this.field_2779, BORDER_LIGHT);
        guiGraphics.method_25294(left, top + this.field_2779 - 2, left + this.field_2792, top + this.field_2779, BORDER_DARK);
        guiGraphics.method_25294(left + this.field_2792 - 2, top, left + this.field_2792, top + this.field_2779, BORDER_DARK);
    }

    private void drawSlotGrid(class_332 guiGraphics, int startX, int startY, int rows, int columns) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // drawSlot's frame spans 18px (x-1 to x+17), so adjacent slot frames touch without
                // overlapping only while SLOT_SIZE is 18.
                int x = startX + column * MegaChestMenu.SLOT_SIZE;
                int y = startY + row * MegaChestMenu.SLOT_SIZE;
                drawSlot(guiGraphics, x, y);
            }
        }
    }

    private void drawSlot(class_332 guiGraphics, int x, int y) {
        // A 1px shadow on the top and left and a 1px highlight on the bottom and right, both just
        // outside the 16x16 face, make each slot look sunken.
        guiGraphics.method_25294(x - 1, y - 1, x + 17, y, SLOT_SHADOW);
        guiGraphics.method_25294(x - 1, y - 1, x, y + 17, SLOT_SHADOW);
        guiGraphics.method_25294(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        guiGraphics.method_25294(x, y + 16, x + 17, y + 17, SLOT_HIGHLIGHT);
        guiGraphics.method_25294(x + 16, y, x + 17, y + 17, SLOT_HIGHLIGHT);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background, slots and widgets through super, then tooltips last so they draw on top.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.method_2380(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        // Both strings use the panel-relative offsets from the constructor: the title at (8, 8)
        // and the inventory label at (8, 247).
        guiGraphics.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0xFF404040, false);
        guiGraphics.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270,
            0xFF404040, false);
    }
}
