// Stand-in for Minecraft's ScreenHandler (class_1703); insertItem and the comparator output are Minecraft's rules.
package net.minecraft;

/**
 * Keeps no cursor stack, listeners or syncing, so sending content updates and closing do nothing.
 * In Minecraft these sync the slots to listeners and give the cursor stack back to the player.
 */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;

    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    public void method_7623() {
    }

    public void method_7595(class_1657 player) {
    }

    /**
     * A shift-click: the stack keeps moving while what moved is still the slot's item.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Every click runs as a shift-click, whatever its button or action type, unlike Minecraft,
        // which also handles pickup, swap, throw and the other actions.
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 moved = method_7601(player, slotIndex);
        while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) {
            moved = method_7601(player, slotIndex);
        }
    }

    /**
     * Tops up stacks of the same item in the range first, then fills the first empty slot.
     */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        int index = fromLast ? endIndex - 1 : startIndex;
        if (stack.method_7946()) {
            while (!stack.method_7960() && (fromLast ? index >= startIndex : index < endIndex)) {
                class_1735 slot = field_7761.get(index);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                    int total = target.method_7947() + stack.method_7947();
                    int max = slot.method_7676(target);
                    if (total <= max) {
                        stack.method_7939(0);
                        target.method_7939(total);
                        slot.method_7668();
                        inserted = true;
                    } else if (target.method_7947() < max) {
                        stack.method_7934(max - target.method_7947());
                        target.method_7939(max);
                        slot.method_7668();
                        inserted = true;
                    }
                }
                index += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            index = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? index >= startIndex : index < endIndex) {
                class_1735 slot = field_7761.get(index);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    slot.method_7668();
                    inserted = true;
                    break;
                }
                index += fromLast ? -1 : 1;
            }
        }
        return inserted;
    }

    /**
     * 0 when empty, else 1 + the average fill of the slots scaled to 14.
     */
    public static int method_7618(class_1263 inventory) {
        if (inventory == null) {
            return 0;
        }
        float fill = 0.0F;
        int used = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                fill += (float) stack.method_7947() / (float) Math.min(inventory.method_5444(), stack.method_7914());
                used++;
            }
        }
        fill /= inventory.method_5439();
        return (int) Math.floor(fill * 14.0F) + (used > 0 ? 1 : 0);
    }
}
