package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's interaction manager: it keeps the clicks and has the grindstone answer them. */
public class class_636 {
    public final List<String> clicks = new ArrayList<>();

    public void method_2906(int syncId, int slot, int button, class_1713 type, class_1657 player) {
        clicks.add(slot + " " + type);
        if (player.field_7512 instanceof class_3803 grindstone && grindstone.field_7763 == syncId) {
            grindstone.click(slot, type);
        }
    }
}
