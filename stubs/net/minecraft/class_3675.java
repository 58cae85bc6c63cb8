package net.minecraft;

/** Stand-in for the game's keyboard input: key types, the unbound key and the raw key state. */
public class class_3675 {
    public static final class_306 field_16237 = new class_306(-1);

    public static boolean method_15987(class_1041 window, int key) {
        return window.keysDown.contains(key);
    }

    public enum class_307 {
        field_1668
    }

    public record class_306(int code) {
        public int method_1444() {
            return code;
        }
    }
}
