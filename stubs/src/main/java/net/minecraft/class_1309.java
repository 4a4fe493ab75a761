// Stand-in for Minecraft's LivingEntity (class_1309): hands and the item in use.
package net.minecraft;

public class class_1309 extends class_1297 {
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private class_1799 activeItem = class_1799.field_8037;
    private int itemUseTimeLeft;

    public class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && activeItem.method_7960()) {
            activeItem = stack;
            itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
        }
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public int method_6014() {
        return itemUseTimeLeft;
    }

    /**
     * One tick of holding use: the item sees the ticks left, then one fewer remains.
     */
    void tickActiveItem() {
        // Unlike the game, the hand is not checked for still holding this stack, and reaching 0
        // ticks left does not finish the use, so the count goes negative until release.
        if (!activeItem.method_7960()) {
            activeItem.method_7909().method_7852(method_37908(), this, activeItem, itemUseTimeLeft);
            itemUseTimeLeft--;
        }
    }

    public void method_6075() {
        if (!activeItem.method_7960()) {
            activeItem.method_7909().method_7840(activeItem, method_37908(), this, itemUseTimeLeft);
        }
        activeItem = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }
}
