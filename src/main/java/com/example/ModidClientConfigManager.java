/*
 * Keeps one in-memory client config backed by a pretty-printed JSON file in the Fabric config
 * directory. The first get, update or ensureLoadedAndSaved call reads the file and then writes it
 * back. A missing, empty or malformed file falls back to defaults. Read and write errors are
 * logged and never thrown.
 */
package com.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;

public class ModidClientConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = ExampleMod.MOD_ID + ".json";

    private final Path path;
    private ModidClientConfig config = new ModidClientConfig();
    /**
     * Cleared by reload to force a fresh read on the next ensureLoadedAndSaved.
     */
    private boolean loaded = false;

    public ModidClientConfigManager() {
        this.path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public ModidClientConfig get() {
        ensureLoadedAndSaved();
        return config;
    }

    public boolean isInstantMode() {
        return get().instant_mode;
    }

    public void reload() {
        loaded = false;
        ensureLoadedAndSaved();
        ExampleMod.LOGGER.info("Reloaded Auto Grindstone config");
    }

    /**
     * The write after loading fills in fields missing from the JSON with their field defaults. If
     * the file could not be parsed, it is replaced with defaults.
     */
    public void ensureLoadedAndSaved() {
        if (!loaded) {
            config = tryLoad();
            trySave(config);
            loaded = true;
        }
    }

    /**
     * Replaces the held instance; a failed write still leaves the new config in memory.
     */
    public void save(ModidClientConfig config) {
        this.config = config;
        trySave(config);
    }

    /**
     * Mutates the held instance in place, so callers that kept the object from get see the change.
     */
    public void update(Consumer<ModidClientConfig> updater) {
        ensureLoadedAndSaved();
        updater.accept(config);
        trySave(config);
    }

    private ModidClientConfig tryLoad() {
        if (!Files.exists(path)) {
            return new ModidClientConfig();
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            ModidClientConfig loaded = GSON.fromJson(reader, ModidClientConfig.class);
            // Gson returns null for empty input, which would otherwise leave config null.
            return loaded != null ? loaded : new ModidClientConfig();
        } catch (IOException | JsonParseException e) {
            ExampleMod.LOGGER.error("Failed to load Auto Grindstone config", e);
            return new ModidClientConfig();
        }
    }

    private void trySave(ModidClientConfig config) {
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            ExampleMod.LOGGER.error("Failed to save Auto Grindstone config", e);
        }
    }
}
