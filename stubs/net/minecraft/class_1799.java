package net.minecraft;

import java.util.Set;

/** Stand-in for the game's item stack: a name, a count, enchantments and stored enchantments. */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799("air", 0, Set.of(), Set.of());

    public final String name;
    public final int count;
    private final class_9304 enchantments, storedEnchantments;

    public class_1799(String name, int count, Set<String> enchantments, Set<String> storedEnchantments) {
        this.name = name;
        this.count = count;
        this.enchantments = new class_9304(enchantments);
        this.storedEnchantments = new class_9304(storedEnchantments);
    }

    public boolean method_7960() {
        return count <= 0;
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    /** Only stored enchantments are asked for. */
    public class_9304 method_58694(class_9334 type) {
        return storedEnchantments;
    }

    /** What the grindstone gives for this stack. */
    public class_1799 withoutEnchantments() {
        return method_7960() ? EMPTY : new class_1799(name, count, Set.of(), Set.of());
    }

    @Override
    public String toString() {
        return name + enchantments.names() + (storedEnchantments.method_57543() ? "" : "+" + storedEnchantments.names());
    }
}
