package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3803;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import org.lwjgl.glfw.GLFW;

/**
 * The start, in the stand-in game of stubs/ (not part of the mod jar). It does the host's part:
 * calls the entrypoints that fabric.mod.json names as the loader does, then either
 *   ITEM...             gives the player the items (diamond_sword=sharpness,unbreaking; enchanted_book=+mending
 *                       for stored enchantments; stick), opens a grindstone, presses U and ticks until the run ends;
 *   config [LABEL...]   opens Mod Menu's config screen and presses the buttons whose labels start with LABEL;
 *   key [LABEL...]      the same, but binds key.auto_grindstone.open_gui to O and presses O with no screen open.
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        class_310 client = load();
        if (args.length > 0 && (args[0].equals("config") || args[0].equals("key"))) {
            configure(client, args);
            return;
        }
        class_1657 player = client.field_1724;
        giveItems(player, args);
        printInventory("before", player.method_31548());
        openGrindstone(client);
        press(client, GLFW.GLFW_KEY_U);
        for (int tick = 0; tick < 1000 && player.messages.size() < 2; tick++) {
            client.tick();
        }
        player.messages.forEach(message -> System.out.println("message: " + message));
        client.field_1761.clicks.forEach(click -> System.out.println("click: " + click));
        printInventory("after", player.method_31548());
    }

    /** Calls the main entrypoints, then the client ones, and gives back the client. */
    public static class_310 load() throws Exception {
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        return new class_310();
    }

    public static List<Object> entrypoints(String kind) throws Exception {
        List<Object> found = new ArrayList<>();
        try (Reader reader = new InputStreamReader(Start.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement name : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                found.add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        return found;
    }

    /** Puts the items into the main inventory from index 9 on. */
    public static void giveItems(class_1657 player, String... specs) {
        for (int i = 0; i < specs.length; i++) {
            player.method_31548().stacks[9 + i] = item(specs[i]);
        }
    }

    /** NAME, or NAME=ENCHANTMENT,...; an enchantment written +NAME is stored, as on books. */
    public static class_1799 item(String spec) {
        String[] parts = spec.split("=", 2);
        Set<String> enchantments = new TreeSet<>(), stored = new TreeSet<>();
        for (String name : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            if (name.startsWith("+")) stored.add(name.substring(1));
            else enchantments.add(name);
        }
        return new class_1799(parts[0], 1, enchantments, stored);
    }

    public static void openGrindstone(class_310 client) {
        class_437 screen = new class_437(class_2561.method_43470("Grindstone"));
        screen.handler = new class_3803(1, client.field_1724.method_31548());
        client.method_1507(screen);
    }

    /** Holds the key down for one tick. */
    public static void press(class_310 client, int key) {
        client.press(key);
        client.tick();
        client.release(key);
    }

    private static void configure(class_310 client, String[] args) throws Exception {
        if (args[0].equals("key")) {
            class_304.ALL.stream().filter(binding -> binding.name.equals("key.auto_grindstone.open_gui"))
                    .forEach(binding -> binding.key = GLFW.GLFW_KEY_O);
            press(client, GLFW.GLFW_KEY_O);
        } else {
            client.method_1507(((ModMenuApi) entrypoints("modmenu").get(0)).getModConfigScreenFactory().create(null));
        }
        printScreen(client);
        for (String label : Arrays.copyOfRange(args, 1, args.length)) {
            System.out.println("press: " + label);
            client.field_1755.buttons.stream().filter(button -> button.message.string().startsWith(label))
                    .findFirst().ifPresent(class_4185::press);
            printScreen(client);
        }
        System.out.println(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("auto_grindstone.json")));
    }

    private static void printScreen(class_310 client) {
        if (client.field_1755 == null) {
            System.out.println("screen: none");
            return;
        }
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0);
        System.out.println("screen: " + context.drawn + ", buttons: "
                + client.field_1755.buttons.stream().map(button -> button.message.string()).toList());
    }

    private static void printInventory(String when, class_1263 inventory) {
        System.out.println("inventory " + when + ":");
        for (int i = 0; i < inventory.stacks.length; i++) {
            if (!inventory.stacks[i].method_7960()) System.out.println("  " + i + ": " + inventory.stacks[i]);
        }
    }
}
