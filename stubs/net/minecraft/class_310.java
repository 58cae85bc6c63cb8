package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's client: player, interaction manager, window, current screen, ticks and key presses. */
public class class_310 {
    public class_1657 field_1724 = new class_1657();
    public class_636 field_1761 = new class_636();
    public class_437 field_1755;
    private final class_1041 window = new class_1041();

    public class_1041 method_22683() {
        return window;
    }

    /** Sets the screen (null closes it): the old one is removed, the new one initialised at 400x300. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.removeEvent.listeners.forEach(listener -> listener.onRemove(field_1755));
        }
        field_1755 = screen;
        field_1724.field_7512 = screen == null ? null : screen.handler;
        if (screen != null) {
            screen.init(this, 400, 300);
            ScreenEvents.AFTER_INIT.listeners.forEach(listener -> listener.afterInit(this, screen, 400, 300));
        }
    }

    public void tick() {
        if (field_1755 != null) {
            class_437 screen = field_1755;
            screen.afterTickEvent.listeners.forEach(listener -> listener.afterTick(screen));
        }
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    /** Key bindings count presses only while no screen is open; Esc closes the open screen. */
    public void press(int key) {
        window.keysDown.add(key);
        if (field_1755 == null) {
            class_304.ALL.stream().filter(binding -> binding.key == key).forEach(binding -> binding.presses++);
        } else if (key == GLFW.GLFW_KEY_ESCAPE) {
            field_1755.method_25419();
        }
    }

    public void release(int key) {
        window.keysDown.remove(key);
    }
}
