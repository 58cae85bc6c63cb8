package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's player: its inventory, its open screen handler and the messages sent to it. */
public class class_1657 {
    public class_1703 field_7512;
    public final List<String> messages = new ArrayList<>();
    private final class_1263 inventory = new class_1263(36);

    public class_1263 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.string());
    }
}
