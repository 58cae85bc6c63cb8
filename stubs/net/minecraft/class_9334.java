package net.minecraft;

/** Stand-in for the game's item component types: only the stored enchantments that books carry. */
public final class class_9334 {
    public static final class_9334 field_49643 = new class_9334();
}
