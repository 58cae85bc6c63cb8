package net.minecraft;

/** Stand-in for the game's slot click types that the mod sends. */
public enum class_1713 {
    field_7790("PICKUP"),
    field_7794("QUICK_MOVE");

    private final String label;

    class_1713(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
