/*
 * Drives the auto-disenchant run on a grindstone screen and checks the slot clicks sent, the chat
 * messages and the final inventory. The handler maps slots 0 and 1 to the inputs, 2 to the output,
 * 3 to 29 to main inventory indexes 9 to 35 and 30 to 38 to the hotbar, and each recorded click
 * reads as slot number then click type. Game places items from inventory index 9 on, so "3
 * QUICK_MOVE" puts the first item into an input. Settings changed through ExampleModClient.CONFIG
 * are saved to the config file, which the next Game deletes.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_U;

import example.Start;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_4185;
import org.junit.jupiter.api.Test;

class GrindstoneAutoDisenchantTest {
    static final String STARTED = "Auto Grindstone: 시작! (U키로 중지)";
    static final String DONE = "Auto Grindstone: 완료!";

    @Test
    void uOnTheGrindstoneScreenTakesEnchantedMainInventoryItemsOneClickThenATick() throws Exception {
        Game game = new Game("diamond_sword=sharpness", "enchanted_book=+mending", "stick");
        game.inventory[0] = Start.item("iron_sword=mending");
        game.openGrindstone();
        // With a screen open the key bindings count nothing, so holding U for two ticks must start
        // the run once, not start then stop it.
        game.client.press(GLFW_KEY_U);
        game.ticks(2);
        game.client.release(GLFW_KEY_U);
        assertEquals(List.of("3 QUICK_MOVE"), game.clicks());
        game.ticks(20);
        // Sword in, its output back to slot 3 (index 9), book in, output back to slot 4; the stick
        // has no enchantment and the hotbar sword is never touched.
        assertEquals(List.of("3 QUICK_MOVE", "2 QUICK_MOVE", "4 QUICK_MOVE", "2 QUICK_MOVE"), game.clicks());
        assertEquals(List.of(STARTED, DONE), game.player.messages);
        assertEquals("[diamond_sword[], enchanted_book[], stick[], iron_sword[mending]]",
                List.of(game.inventory[9], game.inventory[10], game.inventory[11], game.inventory[0]).toString());
    }

    @Test
    void instantModeRunsSeveralStepsATickAndStopsAtTheWaitForOutput() throws Exception {
        Game game = new Game("diamond_sword=sharpness", "enchanted_book=+mending");
        ExampleModClient.CONFIG.update(config -> config.instant_mode = true);
        game.openGrindstone();
        game.press(GLFW_KEY_U);
        // One tick runs three steps, then waits before taking the book's output.
        assertEquals(List.of("3 QUICK_MOVE", "2 QUICK_MOVE", "4 QUICK_MOVE"), game.clicks());
    }

    @Test
    void autoButtonSitsLeftOfTheGuiStartsAndStopsAndFollowsTheSetting() throws Exception {
        Game game = new Game("diamond_sword=sharpness");
        game.openGrindstone();
        class_4185 button = game.client.field_1755.buttons.get(0);
        // The screen is initialised at 400x300; with the game's 176x166 grindstone GUI centred,
        // its left edge is at 112 and top at 67, so the 18-wide button ends 4 pixels left of it.
        assertEquals(List.of("Auto", 90, 67, 18, 18),
                List.of(button.message.string(), button.x, button.y, button.width, button.height));
        button.press();
        assertEquals(STARTED, game.lastMessage());
        button.press();
        assertEquals("Auto Grindstone: 중지됨", game.lastMessage());
        ExampleModClient.CONFIG.update(config -> config.show_grindstone_button = false);
        // The setting is read at each screen init, so the reopened screen has no button.
        game.openGrindstone();
        assertTrue(game.client.field_1755.buttons.isEmpty());
    }

    @Test
    void aSecondPressOrClosingTheScreenStopsTheRunWithNoClickAfter() throws Exception {
        Game game = new Game("diamond_sword=sharpness", "enchanted_book=+mending");
        game.openGrindstone();
        game.press(GLFW_KEY_U);
        game.press(GLFW_KEY_U);
        assertEquals("Auto Grindstone: 중지됨", game.lastMessage());
        game.ticks(40);
        // One click came before the stop, and none follow in 40 ticks.
        assertEquals(1, game.clicks().size());

        game = new Game("diamond_sword=sharpness", "enchanted_book=+mending");
        game.openGrindstone();
        game.press(GLFW_KEY_U);
        // Closing fires the screen's remove listeners; reopening must not resume the run.
        game.client.method_1507(null);
        game.openGrindstone();
        game.ticks(40);
        assertEquals(1, game.clicks().size());
    }

    @Test
    void refusalsSayWhyAndClickNothing() throws Exception {
        Game game = new Game("stick");
        // With no screen open, U reaches the toggle binding, which refuses without a grindstone.
        game.press(GLFW_KEY_U);
        assertEquals("Auto Grindstone: 먼저 숫돌을 여세요", game.lastMessage());
        class_1703 grindstone = game.openGrindstone();
        game.press(GLFW_KEY_U);
        assertEquals("Auto Grindstone: 인챈트된 아이템이 없습니다", game.lastMessage());
        // Index 10 is slot 4; the checks follow this order: enchanted item, cursor, inputs.
        game.inventory[10] = Start.item("diamond_sword=sharpness");
        grindstone.cursor = Start.item("stick");
        game.press(GLFW_KEY_U);
        assertEquals("Auto Grindstone: 들고 있는 아이템을 내려놓으세요", game.lastMessage());
        grindstone.cursor = class_1799.EMPTY;
        grindstone.method_7611(1).set(Start.item("stick"));
        game.press(GLFW_KEY_U);
        assertEquals("Auto Grindstone: 숫돌 입력 슬롯을 비워주세요", game.lastMessage());
        game.ticks(5);
        assertTrue(game.clicks().isEmpty());
    }

    @Test
    void withNoAnswerTheTimeoutMovesOnToTheNextItem() throws Exception {
        Game game = new Game("diamond_sword=sharpness", "enchanted_book=+mending");
        // With no interaction manager no click is sent, so only messages are checked.
        game.client.field_1761 = null;
        game.openGrindstone();
        game.press(GLFW_KEY_U);
        game.ticks(30);
        assertEquals(STARTED, game.lastMessage());
        // Each item waits for its timeout, so the run ends only after 70 ticks.
        game.ticks(40);
        assertEquals(DONE, game.lastMessage());
    }

    @Test
    void aCursorItemGoesIntoAnEmptyMainSlotAndAFullInventoryStops() throws Exception {
        Game game = new Game("diamond_sword=sharpness");
        game.openGrindstone();
        game.press(GLFW_KEY_U);
        game.player.field_7512.cursor = Start.item("stick");
        game.ticks(10);
        // The cursor's stick lands in a free main slot while the run still ends with the done
        // message.
        assertEquals("[diamond_sword[], stick[]]", List.of(game.inventory[9], game.inventory[10]).toString());
        assertEquals(DONE, game.lastMessage());

        game = new Game("diamond_sword=sharpness");
        // Indexes 10 to 35 are full, so only the sword's index 9 is free.
        Arrays.fill(game.inventory, 10, 36, Start.item("stick"));
        game.openGrindstone();
        game.press(GLFW_KEY_U);
        game.player.field_7512.cursor = Start.item("stick");
        game.ticks(10);
        assertEquals("Auto Grindstone: 인벤토리가 가득 찼습니다", game.lastMessage());
    }

    @Test
    void leftoversInTheInputsEndTheRun() throws Exception {
        Game game = new Game("diamond_sword=sharpness", "enchanted_book=+mending");
        class_1703 grindstone = game.openGrindstone();
        game.press(GLFW_KEY_U);
        game.ticks(2);
        grindstone.method_7611(1).set(Start.item("stick"));
        game.ticks(10);
        // A stick put in input 1 mid-run ends the run after two clicks, and starting again is
        // refused.
        assertEquals(2, game.clicks().size());
        game.press(GLFW_KEY_U);
        assertEquals("Auto Grindstone: 숫돌 입력 슬롯을 비워주세요", game.lastMessage());
    }
}
