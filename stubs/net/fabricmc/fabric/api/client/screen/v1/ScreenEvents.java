package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Stand-in for Fabric API's screen events. AFTER_INIT is fired by the stand-in client after it sets
 * and initialises a screen; a screen's own events are made anew at each of its inits.
 */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    public static Event<Remove> remove(class_437 screen) {
        return screen.removeEvent;
    }

    public static Event<AfterTick> afterTick(class_437 screen) {
        return screen.afterTickEvent;
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface Remove {
        void onRemove(class_437 screen);
    }

    public interface AfterTick {
        void afterTick(class_437 screen);
    }
}
