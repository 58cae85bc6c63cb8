package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding: its key, its category and the presses not yet handed out. */
public class class_304 {
    /** The bindings the game knows, filled by the key binding registration. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String name;
    public final class_11900 category;
    public int key;
    int presses;

    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** Hands out one counted press. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** Stand-in for a key binding category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
