package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's screen handler: its slots, its cursor stack and its sync id. */
public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    public class_1799 cursor = class_1799.EMPTY;

    public class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    public class_1799 method_34255() {
        return cursor;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }
}
