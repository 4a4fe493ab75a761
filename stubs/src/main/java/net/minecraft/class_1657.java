// Stand-in for Minecraft's PlayerEntity (class_1657): the hands are the inventory's slots.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

/**
 * Keeps the hands in the inventory's slots. Dropping a stack ignores retainOwnership and spawns
 * the item entity with no pickup delay or throw velocity, unlike Minecraft, which gives it both.
 */
public abstract class class_1657 extends class_1309 {
    public class_1703 field_7512;

    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final GameProfile profile;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.field_7547.get(inventory.field_7545);
    }

    @Override
    public class_1799 method_6079() {
        return inventory.field_7544.get(0);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.field_7547.set(inventory.field_7545, stack);
        } else {
            inventory.field_7544.set(0, stack);
        }
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7281(class_2960 stat) {
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_243 eyes = method_33571();
        class_1542 item = new class_1542(method_37908(), eyes.field_1352, eyes.field_1351 - 0.3, eyes.field_1350, stack);
        method_37908().method_8649(item);
        return item;
    }
}
