/*
 * Checks the mod's client settings through Game, which clears the event listeners and key
 * bindings, deletes the config file and loads the mod's entrypoints for each scenario. Saved
 * settings are compared as the exact JSON text at Game.CONFIG_FILE, built by json, so both the
 * values and the file format are covered. Screens are opened with the client's method_1507 and
 * driven by pressing their buttons by index or by Game.press, which holds a key for one tick and
 * releases it for another. Tests that build ModidClientConfigManager directly set up the file
 * themselves.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_O;

import com.example.config.EriAutoDisenchanterConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import example.Start;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * Matches the mod's output byte for byte: two-space indent, show_grindstone_button before
     * instant_mode, no trailing newline; json(true, false) is the default file.
     */
    static String json(boolean showButton, boolean instantMode) {
        return "{\n  \"show_grindstone_button\": " + showButton + ",\n  \"instant_mode\": " + instantMode + "\n}";
    }

    @Test
    void loadingWritesTheDefaultsAndRegistersTheKeyBindings() throws Exception {
        // Game deletes the file first, so loading alone must write the defaults.
        new Game();
        assertEquals(json(true, false), Files.readString(Game.CONFIG_FILE));
        // 85 is GLFW's code for U, and -1 is the unbound key, so the open-GUI binding starts with
        // no key.
        assertEquals(List.of("key.auto_grindstone.toggle 85 auto_grindstone:main",
                        "key.auto_grindstone.open_gui -1 auto_grindstone:main"),
                class_304.ALL.stream().map(binding -> binding.name + " " + binding.key + " " + binding.category.id()).toList());
    }

    @Test
    void modMenuScreenFlipsAndSavesEachSettingAndGoesBackOnDoneAndEsc() throws Exception {
        Game game = new Game();
        class_437 parent = new class_437(class_2561.method_43470("Mods"));
        ConfigScreenFactory<?> factory = ((ModMenuApi) Start.entrypoints("modmenu").get(0)).getModConfigScreenFactory();
        game.client.method_1507(factory.create(parent));
        class_437 screen = game.client.field_1755;
        class_332 context = new class_332();
        // The recording context keeps drawn text, so the title must be the only text rendered.
        screen.method_25394(context, 0, 0, 0);
        assertEquals(List.of("Auto Grindstone Config"), context.drawn);
        // Button 0 turns Instant Mode from OFF to ON and button 1 turns Show Button from ON to
        // OFF; each press saves, as json(false, true) shows.
        screen.buttons.get(0).press();
        screen.buttons.get(1).press();
        assertEquals(List.of("Instant Mode: ON", "Show Button: OFF", "Done"),
                screen.buttons.stream().map(button -> button.message.string()).toList());
        assertEquals(json(false, true), Files.readString(Game.CONFIG_FILE));
        screen.buttons.get(2).press();
        assertSame(parent, game.client.field_1755);
        game.client.method_1507(factory.create(parent));
        // With a screen open, the client sends Esc to the screen's method_25419, which must also
        // return to the parent.
        game.press(GLFW_KEY_ESCAPE);
        assertSame(parent, game.client.field_1755);
    }

    @Test
    void openGuiKeyOpensTheConfigScreenAndDoneClosesIt() throws Exception {
        Game game = new Game();
        // The binding starts unbound; the press counts because no screen is open after new Game.
        ExampleModClient.getOpenConfigHotkey().key = GLFW_KEY_O;
        game.press(GLFW_KEY_O);
        assertInstanceOf(EriAutoDisenchanterConfigScreen.class, game.client.field_1755);
        // Button 2 is Done; opened by the hotkey, the screen closes to no screen.
        game.client.field_1755.buttons.get(2).press();
        assertNull(game.client.field_1755);
    }

    @Test
    void anEmptyOrBrokenFileGivesTheDefaultsAndMissingKeysAreWrittenBack() throws Exception {
        Files.writeString(Game.CONFIG_FILE, "");
        assertTrue(new ModidClientConfigManager().get().show_grindstone_button);
        // The text is cut off, so none of it is used and instant_mode stays false.
        Files.writeString(Game.CONFIG_FILE, "{\"instant_mode\": true,");
        assertFalse(new ModidClientConfigManager().isInstantMode());
        // A valid object missing show_grindstone_button keeps instant_mode, fills in the default
        // and is written back whole.
        Files.writeString(Game.CONFIG_FILE, "{\"instant_mode\": true}");
        assertTrue(new ModidClientConfigManager().isInstantMode());
        assertEquals(json(true, true), Files.readString(Game.CONFIG_FILE));
    }

    @Test
    void updateSavesAtOnceReloadReadsTheFileAndAFailedWriteKeepsTheSettings() throws Exception {
        Files.deleteIfExists(Game.CONFIG_FILE);
        ModidClientConfigManager manager = new ModidClientConfigManager();
        manager.update(config -> config.instant_mode = true);
        assertEquals(json(true, true), Files.readString(Game.CONFIG_FILE));
        // reload replaces the in-memory settings with the file's, so update's earlier true is
        // lost.
        Files.writeString(Game.CONFIG_FILE, "{\"instant_mode\": false}");
        manager.reload();
        assertFalse(manager.isInstantMode());
        Files.delete(Game.CONFIG_FILE);
        // A directory at the file's path makes the next save fail, yet the change stays in memory.
        Files.createDirectory(Game.CONFIG_FILE);
        manager.update(config -> config.instant_mode = true);
        assertTrue(manager.isInstantMode());
        Files.delete(Game.CONFIG_FILE);
    }
}
