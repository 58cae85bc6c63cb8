package net.minecraft;

/** Stand-in for the game's slot: one place of an inventory, as a screen handler shows it. */
public class class_1735 {
    public final class_1263 field_7871;
    private final int index;

    public class_1735(class_1263 inventory, int index) {
        this.field_7871 = inventory;
        this.index = index;
    }

    public int method_34266() {
        return index;
    }

    public class_1799 method_7677() {
        return field_7871.stacks[index];
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void set(class_1799 stack) {
        field_7871.stacks[index] = stack;
    }
}
