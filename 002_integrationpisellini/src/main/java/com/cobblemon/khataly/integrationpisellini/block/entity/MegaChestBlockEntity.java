/*
 * Block entity that stores the mega chest's 108-slot inventory, saves and loads it with the block,
 * and supplies the menu that shows it. sortInventory rebuilds the contents: it copies the
 * non-empty stacks, orders them by item id and components, merges matching stacks up to their max
 * size, then rewrites the slots from slot 0 and syncs the block. items is the one list the base
 * container reads, and both the setter and load replace it.
 */
package com.cobblemon.khataly.integrationpisellini.block.entity;

import com.cobblemon.khataly.integrationpisellini.screen.custom.MegaChestMenu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;

public class MegaChestBlockEntity extends class_2624 {
    public static final int COLUMNS = 9;
    public static final int ROWS = 12;
    /**
     * 9 × 12 = 108 slots.
     */
    public static final int CONTAINER_SIZE = COLUMNS * ROWS;

    /**
     * Fixed-size list filled with empty stacks; its size never changes, only its entries.
     */
    private class_2371<class_1799> items = class_2371.method_10213(CONTAINER_SIZE, class_1799.field_8037);

    public MegaChestBlockEntity(class_2338 blockPos, class_2680 blockState) {
        super(ModBlockEntities.MEGA_CHEST, blockPos, blockState);
    }

    @Override
    protected @NotNull class_2561 method_17823() {
        return class_2561.method_43471("container.integrationpisellini.mega_chest");
    }

    @Override
    protected @NotNull class_1703 method_5465(int containerId, class_1661 playerInventory) {
        return new MegaChestMenu(containerId, playerInventory, this);
    }

    @Override
    public int method_5439() {
        return CONTAINER_SIZE;
    }

    @Override
    protected @NotNull class_2371<class_1799> method_11282() {
        return items;
    }

    /**
     * The parent container uses this to swap in a whole new list.
     */
    @Override
    protected void method_11281(class_2371<class_1799> items) {
        this.items = items;
    }

    public void sortInventory() {
        List<class_1799> sourceStacks = new ArrayList<>();
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                // Copies are taken so the live stacks stay untouched until the slots are
                // overwritten below.
                sourceStacks.add(stack.method_7972());
            }
        }

        // Sorting by registry id, then by the component string, puts stacks that could merge next
        // to each other.
        sourceStacks.sort(Comparator.comparing(this::getItemId)
                .thenComparing(stack -> stack.method_57353().toString()));

        List<class_1799> compactedStacks = new ArrayList<>();
        for (class_1799 sourceStack : sourceStacks) {
            int remaining = sourceStack.method_7947();

            // Pours the current stack into earlier partial stacks of the same kind until nothing
            // remains.
            for (class_1799 targetStack : compactedStacks) {
                if (remaining <= 0) {
                    break;
                }

                // Merges only stacks with the same item and the same components.
                if (!class_1799.method_31577(sourceStack, targetStack)) {
                    continue;
                }

                int availableSpace = targetStack.method_7914() - targetStack.method_7947();
                if (availableSpace <= 0) {
                    continue;
                }

                int amountToMove = Math.min(remaining, availableSpace);
                targetStack.method_7933(amountToMove);
                remaining -= amountToMove;
            }

            // Whatever does not fit becomes new stacks capped at the max stack size; for example,
            // 70 left over with a max of 64 becomes 64 and 6.
            while (remaining > 0) {
                int stackAmount = Math.min(remaining, sourceStack.method_7914());

                class_1799 newStack = sourceStack.method_7972();
                newStack.method_7939(stackAmount);

                compactedStacks.add(newStack);
                remaining -= stackAmount;
            }
        }

        compactedStacks.sort(Comparator.comparing(this::getItemId)
                .thenComparing(stack -> stack.method_57353().toString()));

        // Every slot is emptied first so slots past the compacted stacks end up empty.
        items.replaceAll(ignored -> class_1799.field_8037);
        // Writes never go past the container size.
        int limit = Math.min(compactedStacks.size(), items.size());

        for (int slot = 0; slot < limit; slot++) {
            items.set(slot, compactedStacks.get(slot));
        }

        // Flags the entity as changed so the new contents are saved.
        method_5431();

        // Without a world there is no one to notify; otherwise flag 3 sends the block update to
        // clients and neighbours, and the neighbour update refreshes comparators.
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
            field_11863.method_8455(field_11867, method_11010().method_26204());
        }
    }

    /**
     * Registry id text, such as minecraft:stone, used as the primary sort key.
     */
    private String getItemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    @Override
    protected void method_11007(class_2487 compoundTag, class_7225.class_7874 provider) {
        super.method_11007(compoundTag, provider);
        // Writes the slots after the parent data, in the standard container inventory format.
        class_1262.method_5426(compoundTag, items, provider);
    }

    @Override
    protected void method_11014(class_2487 compoundTag, class_7225.class_7874 provider) {
        super.method_11014(compoundTag, provider);
        // A fresh empty list is made before reading, so slots missing from the tag come out empty
        // and nothing carries over.
        items = class_2371.method_10213(CONTAINER_SIZE, class_1799.field_8037);
        class_1262.method_5429(compoundTag, items, provider);
    }
}
