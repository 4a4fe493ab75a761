// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (hotbar 0-8), 4 armor, 1 off hand.
package net.minecraft;

/**
 * Always lets any player use it and keeps no change count when marked dirty, unlike Minecraft,
 * which refuses a removed or distant player and counts changes.
 */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    @Override
    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return listOf(slot).get(indexIn(slot));
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        listOf(slot).set(indexIn(slot), stack);
    }

    private class_2371<class_1799> listOf(int slot) {
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
    }

    private static int indexIn(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    /**
     * Fills stacks of the same item first, then empty main slots. True when any of it went in;
     * what did not fit stays in the given stack.
     */
    public boolean method_7394(class_1799 stack) {
        // Starts topping up stacks at slot 0, unlike Minecraft, which tries the selected hotbar
        // slot and the off hand first.
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        for (int slot = 0; slot < field_7547.size() && !stack.method_7960(); slot++) {
            class_1799 held = field_7547.get(slot);
            if (!held.method_7960() && class_1799.method_31577(held, stack)) {
                int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
                held.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < field_7547.size() && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                field_7547.set(slot, stack.method_7971(stack.method_7914()));
            }
        }
        return stack.method_7947() < before;
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }
}
