package com.example;

import example.Start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;

/** The host's part for the tests: the stand-in game, fresh, with no config file, and the mod loaded by the start. */
final class Game {
    static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("auto_grindstone.json");

    final class_310 client;
    final class_1657 player;
    final class_1799[] inventory;

    Game(String... items) throws Exception {
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        ScreenEvents.AFTER_INIT.listeners.clear();
        class_304.ALL.clear();
        Files.deleteIfExists(CONFIG_FILE);
        client = Start.load();
        player = client.field_1724;
        inventory = player.method_31548().stacks;
        Start.giveItems(player, items);
    }

    class_1703 openGrindstone() {
        Start.openGrindstone(client);
        return player.field_7512;
    }

    /** Holds the key down for one tick, then lets it up for one. */
    void press(int key) {
        Start.press(client, key);
        client.tick();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) client.tick();
    }

    List<String> clicks() {
        return client.field_1761.clicks;
    }

    String lastMessage() {
        return player.messages.get(player.messages.size() - 1);
    }
}
