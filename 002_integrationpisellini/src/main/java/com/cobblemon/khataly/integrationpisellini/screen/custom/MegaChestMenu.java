/*
 * Lays out a 9-by-12 grid of 108 container slots, then the player's 27 main-inventory slots, then
 * 9 hotbar slots, so menu indices 0-107 belong to the container and 108-143 to the player. The
 * two-argument constructor backs the grid with a new class_1277 of CHEST_SIZE, while the
 * three-argument one takes a given container, calls method_5435 on it when the menu is built and
 * method_5432 in method_7595. method_7601 and the sort button in method_7604 both depend on that
 * slot order and on the shared container field.
 */
package com.cobblemon.khataly.integrationpisellini.screen.custom;

import com.cobblemon.khataly.integrationpisellini.block.entity.MegaChestBlockEntity;
import com.cobblemon.khataly.integrationpisellini.screen.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class MegaChestMenu extends class_1703 {
    public static final int SORT_BUTTON_ID = 0;
    public static final int CHEST_COLUMNS = 9;
    public static final int CHEST_ROWS = 12;
    public static final int CHEST_SIZE = CHEST_COLUMNS * CHEST_ROWS;
    public static final int SLOT_SIZE = 18;
    public static final int CHEST_START_X = 8;
    public static final int CHEST_START_Y = 28;
    /**
     * 28 + 12*18 + 14 = 258, so the player grid starts 14 pixels below the last chest row.
     */
    public static final int PLAYER_INVENTORY_START_Y = CHEST_START_Y + CHEST_ROWS * SLOT_SIZE + 14;
    /**
     * 258 + 3*18 + 4 = 316, leaving a 4-pixel gap between main inventory and hotbar.
     */
    public static final int PLAYER_HOTBAR_Y = PLAYER_INVENTORY_START_Y + 3 * SLOT_SIZE + 4;
    private final class_1263 container;

    public MegaChestMenu(int containerId, class_1661 playerInventory) {
        this(containerId, playerInventory, new class_1277(CHEST_SIZE));
    }

    public MegaChestMenu(int containerId, class_1661 playerInventory, class_1263 container) {
        super(ModMenus.MEGA_CHEST, containerId);
        method_17359(container, CHEST_SIZE);
        this.container = container;
        container.method_5435(playerInventory.field_7546);

        // Container slots must be added first so their menu indices are 0 to CHEST_SIZE-1, which
        // method_7601 relies on to choose a move direction.
        addChestSlots();
        addPlayerInventorySlots(playerInventory);
        addPlayerHotbarSlots(playerInventory);
    }

    private void addChestSlots() {
        for (int row = 0; row < CHEST_ROWS; row++) {
            for (int column = 0; column < CHEST_COLUMNS; column++) {
                // Row-major index, so row 2, column 3 gives 3 + 2*9 = 21.
                int slotIndex = column + row * CHEST_COLUMNS;
                int x = CHEST_START_X + column * SLOT_SIZE;
                int y = CHEST_START_Y + row * SLOT_SIZE;
                method_7621(new class_1735(container, slotIndex, x, y));
            }
        }
    }

    private void addPlayerInventorySlots(class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < CHEST_COLUMNS; column++) {
                // The +9 skips player inventory indices 0-8, which the hotbar slots use; row 0,
                // column 0 maps to 9 and row 2, column 8 to 35.
                int inventorySlot = column + row * CHEST_COLUMNS + 9;
                int x = CHEST_START_X + column * SLOT_SIZE;
                int y = PLAYER_INVENTORY_START_Y + row * SLOT_SIZE;
                method_7621(new class_1735(playerInventory, inventorySlot, x, y));
            }
        }
    }

    private void addPlayerHotbarSlots(class_1661 playerInventory) {
        for (int column = 0; column < CHEST_COLUMNS; column++) {
            int x = CHEST_START_X + column * SLOT_SIZE;
            // Hotbar columns map straight to player inventory indices 0-8 and become menu slots
            // 135-143.
            method_7621(new class_1735(playerInventory, column, x, PLAYER_HOTBAR_Y));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return container.method_5443(player);
    }

    @Override
    public boolean method_7604(class_1657 player, int buttonId) {
        if (buttonId != SORT_BUTTON_ID) {
            return false;
        }

        // Sorting happens only when the container is a MegaChestBlockEntity; any other container
        // returns false.
        if (container instanceof MegaChestBlockEntity megaChest) {
            // method_7597 is checked again before the contents change, so a request from a player
            // who fails it sorts nothing.
            if (!method_7597(player)) {
                return false;
            }

            megaChest.sortInventory();
            method_7623();
            return true;
        }

        return false;
    }

    @Override
    public @NotNull class_1799 method_7601(class_1657 player, int slotIndex) {
        // Negative or too-large indices return field_8037 without touching any slot.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return class_1799.field_8037;
        }

        class_1735 slot = field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 slotStack = slot.method_7677();
        // The copy keeps the count from before the move, for the comparison below and as the
        // return value.
        class_1799 originalStack = slotStack.method_7972();

        // Container slots (0-107) move into the player range 108 to the end; player slots move
        // into 0-107, with the boolean flag differing between the two directions.
        if (slotIndex < CHEST_SIZE) {
            if (!method_7616(slotStack, CHEST_SIZE, field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(slotStack, 0, CHEST_SIZE, false)) {
            return class_1799.field_8037;
        }

        if (slotStack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        // If nothing moved, e.g. a stack of 64 with no room anywhere stays at 64, field_8037 is
        // returned instead of the copy.
        if (slotStack.method_7947() == originalStack.method_7947()) {
            return class_1799.field_8037;
        }

        slot.method_7667(player, slotStack);
        return originalStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }
}
