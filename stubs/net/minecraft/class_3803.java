package net.minecraft;

/**
 * Stand-in for the game's grindstone screen handler: slots 0 and 1 are the inputs, 2 the output,
 * then the player's main inventory (9-35) and hotbar (0-8). Clicks are answered as the game's
 * server would for the moves the mod makes, no more.
 */
public class class_3803 extends class_1703 {
    public class_3803(int syncId, class_1263 playerInventory) {
        super(syncId);
        class_1263 grindstone = new class_1263(3);
        for (int i = 0; i < 3; i++) field_7761.add(new class_1735(grindstone, i));
        for (int i = 9; i < 36; i++) field_7761.add(new class_1735(playerInventory, i));
        for (int i = 0; i < 9; i++) field_7761.add(new class_1735(playerInventory, i));
    }

    public void click(int slot, class_1713 type) {
        class_1735 clicked = method_7611(slot);
        if (type == class_1713.field_7790) {
            // PICKUP on an empty slot drops the cursor stack there.
            if (!clicked.method_7681()) {
                clicked.set(cursor);
                cursor = class_1799.EMPTY;
            }
        } else if (slot > 2) {
            moveToEmpty(clicked, 0, 2);
        } else {
            moveToEmpty(clicked, 3, field_7761.size());
            if (slot == 2) {
                // Taking the output uses up the inputs.
                method_7611(0).set(class_1799.EMPTY);
                method_7611(1).set(class_1799.EMPTY);
            }
        }
        class_1735 input = method_7611(method_7611(0).method_7681() ? 0 : 1);
        method_7611(2).set(input.method_7677().withoutEnchantments());
    }

    private void moveToEmpty(class_1735 from, int first, int end) {
        for (int i = first; i < end; i++) {
            if (!method_7611(i).method_7681()) {
                method_7611(i).set(from.method_7677());
                from.set(class_1799.EMPTY);
                return;
            }
        }
    }
}
