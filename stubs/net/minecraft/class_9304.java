package net.minecraft;

import java.util.Set;

/** Stand-in for the game's item enchantments: the enchantments' names. */
public record class_9304(Set<String> names) {
    public boolean method_57543() {
        return names.isEmpty();
    }
}
