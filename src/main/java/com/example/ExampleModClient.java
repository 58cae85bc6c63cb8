/*
 * Wires up the client side: it loads the config, registers two key bindings in one category and
 * creates a single GrindstoneAutoDisenchant instance that reads the config through a supplier.
 * Every client tick advances the automation, then handles queued key presses to toggle it or open
 * the config screen. Each time a screen opens while the player's container is a grindstone
 * handler, per-screen hooks are added: the automation stops when the screen closes, the hotkey is
 * edge-detected while the screen is up, and an optional "Auto" button is shown. CONFIG is assigned
 * first, before any callback is registered.
 */
package com.example;

import com.example.config.EriAutoDisenchanterConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3803;
import net.minecraft.class_4185;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {
    /**
     * Null until onInitializeClient runs; the automation reads it through getConfigManager.
     */
    public static ModidClientConfigManager CONFIG;

    public static class_304 HOTKEY;
    public static class_304 OPEN_CONFIG_HOTKEY;

    private static final class_304.class_11900 MOD_CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(ExampleMod.MOD_ID, "main"));

    private static final int HOTKEY_GLFW = GLFW.GLFW_KEY_U;

    @Override
    public void onInitializeClient() {
        // Loading and writing the config here creates the file with defaults on first launch.
        CONFIG = new ModidClientConfigManager();
        CONFIG.ensureLoadedAndSaved();

        HOTKEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_grindstone.toggle",
                class_3675.class_307.field_1668,
                HOTKEY_GLFW,
                MOD_CATEGORY
        ));
        OPEN_CONFIG_HOTKEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.auto_grindstone.open_gui",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                MOD_CATEGORY
        ));

        // A method-reference supplier is used, so the automation always reads the current CONFIG
        // field.
        GrindstoneAutoDisenchant automation = new GrindstoneAutoDisenchant(ExampleModClient::getConfigManager);

        // The automation ticks before presses are handled, so a press that starts a run only takes
        // its first step on the next tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            automation.tick(client);
            // The while loop handles every press queued since the last tick, so two quick presses
            // start and then stop a run.
            while (HOTKEY.method_1436()) {
                automation.onHotkeyPressed(client);
            }
            while (OPEN_CONFIG_HOTKEY.method_1436()) {
                client.method_1507(new EriAutoDisenchanterConfigScreen(client.field_1755));
            }
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // This is the same container check the automation makes before it starts, so the hooks
            // exist only for grindstone screens.
            if (client.field_1724 == null || !(client.field_1724.field_7512 instanceof class_3803)) {
                return;
            }

            // Closing the grindstone screen ends any run in progress.
            ScreenEvents.remove(screen).register(s -> automation.stop());
            // Key bindings are not polled while a screen is open, so detect the key press edge manually
            boolean[] wasKeyDown = {false};
            ScreenEvents.afterTick(screen).register(s -> {
                // This reads the key HOTKEY is bound to, so rebinding HOTKEY changes this path too.
                boolean isDown = class_3675.method_15987(client.method_22683(),
                        KeyBindingHelper.getBoundKeyOf(HOTKEY).method_1444());
                // This fires only on the up-to-down transition, so holding the key toggles once
                // and not on every screen tick.
                if (isDown && !wasKeyDown[0]) {
                    automation.onHotkeyPressed(client);
                }
                wasKeyDown[0] = isDown;
            });

            // A failure while adding the button is logged; the close and key hooks were already
            // registered above and keep working.
            try {
                // This is read on every screen init, so a config change applies the next time a
                // grindstone opens.
                if (CONFIG.get().show_grindstone_button) {
                    // With a scaled size of 480x270: guiLeft = 152, guiTop = 52, and the 18x18
                    // button sits at (130, 52), ending 4 pixels left of guiLeft.
                    int guiLeft = (scaledWidth - 176) / 2;
                    int guiTop = (scaledHeight - 166) / 2;
                    int buttonX = guiLeft - 22;
                    int buttonY = guiTop;

                    class_4185 button = class_4185.method_46430(class_2561.method_43470("Auto"), btn ->
                                    automation.onHotkeyPressed(client))
                            .method_46434(buttonX, buttonY, 18, 18)
                            .method_46431();

                    Screens.getButtons(screen).add(button);
                }
            } catch (Exception e) {
                ExampleMod.LOGGER.error("Failed to add Auto Grindstone button", e);
            }
        });
    }

    /**
     * Passed as the config supplier at construction, so it must not be called before
     * initialization if a non-null value is needed.
     */
    public static ModidClientConfigManager getConfigManager() {
        return CONFIG;
    }

    public static class_304 getHotkey() {
        return HOTKEY;
    }

    public static class_304 getOpenConfigHotkey() {
        return OPEN_CONFIG_HOTKEY;
    }
}
