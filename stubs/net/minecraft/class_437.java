package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;

/** Stand-in for the game's screen: title, size, client, buttons, and the screen handler it shows (if any). */
public class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public class_327 field_22793;
    public int field_22789, field_22790;
    public class_1703 handler;
    public final List<class_4185> buttons = new ArrayList<>();
    public Event<ScreenEvents.Remove> removeEvent;
    public Event<ScreenEvents.AfterTick> afterTickEvent;

    public class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by the client when the screen is set. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        removeEvent = new Event<>();
        afterTickEvent = new Event<>();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    /**
     * Draws nothing in this stub, unlike the game's screen, which renders the buttons and other
     * widgets added to it.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
