package com.example;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3803;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * Client-side state machine driven by tick(). It sends one click per tick with a cooldown, or up
 * to MAX_STEPS_PER_TICK steps in instant mode.
 */
@Environment(EnvType.CLIENT)
public class GrindstoneAutoDisenchant {

    // Grindstone slot indices (vanilla)
    private static final int GRINDSTONE_INPUT0 = 0;
    private static final int GRINDSTONE_INPUT1 = 1;
    private static final int GRINDSTONE_OUTPUT = 2;

    // Number of ticks to wait for the output to appear before returning the item
    private static final int OUTPUT_WAIT_TIMEOUT = 30; // 1.5 seconds
    /**
     * Applies only in instant mode, and the loop still breaks at WAIT_FOR_OUTPUT.
     */
    private static final int MAX_STEPS_PER_TICK = 6;

    private enum Phase {
        IDLE,
        PICKUP_ITEM,           // Take item from inventory and put it into the grindstone
        WAIT_FOR_OUTPUT,       // Wait for server to process and output appears
        PICKUP_OUTPUT,         // Take output and put back in inventory
        RETURN_FAILED_ITEM,    // If no output appears, return inserted item
        CLEANUP_CURSOR         // Clean up cursor if something is left over
    }

    private Phase phase = Phase.IDLE;
    private int cooldown = 0;

    // Current inventory slot being processed
    private int currentInvSlotId = -1;

    // Next pending slot list (IDs in the handler)
    private final Deque<Integer> pendingInvSlots = new ArrayDeque<>();

    // Time spent waiting for output
    private int waitTicks = 0;

    // Config getter
    private final java.util.function.Supplier<ModidClientConfigManager> configManager;

    public GrindstoneAutoDisenchant(java.util.function.Supplier<ModidClientConfigManager> configManager) {
        this.configManager = configManager;
    }

    /**
     * An empty stack is never enchanted. Either component being non-empty is enough.
     */
    private static boolean hasAnyEnchantments(class_1799 stack) {
        if (stack.method_7960()) return false;

        // For regular items, check the ENCHANTMENTS component
        if (!stack.method_58657().method_57543()) {
            return true;
        }

        // For enchanted books, check the STORED_ENCHANTMENTS component
        class_9304 storedEnchantments = stack.method_58694(class_9334.field_49643);
        return storedEnchantments != null && !storedEnchantments.method_57543();
    }

    /**
     * Pressing while a run is active stops it. Otherwise every precondition is checked before
     * anything is queued or clicked.
     */
    public void onHotkeyPressed(class_310 client) {
        if (phase != Phase.IDLE) {
            stop();
            notify(client, "Auto Grindstone: 중지됨");
            return;
        }

        if (!isOnGrindstoneScreen(client)) {
            notify(client, "Auto Grindstone: 먼저 숫돌을 여세요");
            return;
        }

        class_1657 player = client.field_1724;
        if (player == null) return;

        class_1703 handler = player.field_7512;

        // Check if cursor is empty
        if (!handler.method_34255().method_7960()) {
            notify(client, "Auto Grindstone: 들고 있는 아이템을 내려놓으세요");
            return;
        }

        // Both grindstone inputs must be empty
        if (!handler.method_7611(GRINDSTONE_INPUT0).method_7677().method_7960()
                || !handler.method_7611(GRINDSTONE_INPUT1).method_7677().method_7960()) {
            notify(client, "Auto Grindstone: 숫돌 입력 슬롯을 비워주세요");
            return;
        }

        // Collect inventory slots that contain enchanted items
        pendingInvSlots.clear();
        // Queues handler indices in ascending order, which are the values click() needs. Hotbar
        // and non-player slots are excluded.
        for (int i = 0; i < handler.field_7761.size(); i++) {
            class_1735 slot = handler.method_7611(i);

            // Only the player's main inventory slots (9-35)
            if (slot.field_7871 == player.method_31548()
                    && isMainInventorySlot(slot)
                    && slot.method_7681()
                    && hasAnyEnchantments(slot.method_7677())) {
                pendingInvSlots.addLast(i);
            }
        }

        if (pendingInvSlots.isEmpty()) {
            notify(client, "Auto Grindstone: 인챈트된 아이템이 없습니다");
            return;
        }

        // Start processing
        phase = Phase.PICKUP_ITEM;
        cooldown = 0;
        notify(client, "Auto Grindstone: 시작! (U키로 중지)");
    }

    public void tick(class_310 client) {
        if (phase == Phase.IDLE) return;

        // A cooldown uses up the whole tick before any screen check.
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        if (!isOnGrindstoneScreen(client)) {
            reset();
            return;
        }

        class_1657 player = client.field_1724;
        if (player == null) {
            reset();
            return;
        }

        class_1703 handler = player.field_7512;
        if (!(handler instanceof class_3803)) {
            reset();
            return;
        }

        boolean isInstant = configManager.get().isInstantMode();
        int maxSteps = isInstant ? MAX_STEPS_PER_TICK : 1;

        for (int i = 0; i < maxSteps; i++) {
            if (phase == Phase.IDLE || cooldown > 0) {
                break;
            }

            tickOnce(client, handler, player, isInstant);

            // Stop once waiting for the server's output or when a cooldown was set.
            if (phase == Phase.WAIT_FOR_OUTPUT || cooldown > 0) {
                break;
            }
        }
    }

    public void stop() {
        reset();
    }

    private void tickOnce(class_310 client, class_1703 handler, class_1657 player, boolean isInstant) {
        switch (phase) {
            case PICKUP_ITEM -> doPickupItem(client, handler, player, isInstant);
            case WAIT_FOR_OUTPUT -> doWaitForOutput(client, handler);
            case PICKUP_OUTPUT -> doPickupOutput(client, handler, isInstant);
            case RETURN_FAILED_ITEM -> doReturnFailedItem(client, handler, player, isInstant);
            case CLEANUP_CURSOR -> doCleanupCursor(client, handler, player, isInstant);
            default -> {
            }
        }
    }

    // 1) Move an enchanted item from the inventory into the grindstone
    private void doPickupItem(class_310 client, class_1703 handler, class_1657 player, boolean isInstant) {
        // A held item is put away first, so the shift-click below starts from an empty cursor.
        if (!handler.method_34255().method_7960()) {
            phase = Phase.CLEANUP_CURSOR;
            return;
        }

        // Both inputs must be empty; otherwise stop.
        if (!handler.method_7611(GRINDSTONE_INPUT0).method_7677().method_7960()
                || !handler.method_7611(GRINDSTONE_INPUT1).method_7677().method_7960()) {
            // Leftovers in the inputs end the run instead of shift-clicking another item on top.
            reset();
            return;
        }

        // Get next inventory slot ID.
        int nextSlot = nextValidEnchantedSlot(handler, player);
        if (nextSlot < 0) {
            if (handler.method_34255().method_7960()) {
                notify(client, "Auto Grindstone: 완료!");
                reset();
            } else {
                phase = Phase.CLEANUP_CURSOR;
            }
            return;
        }

        currentInvSlotId = nextSlot;

        // Shift-click the inventory slot to move the item into the grindstone
        click(client, handler, currentInvSlotId, class_1713.field_7794);
        // With cooldown 1, the next tick only counts down, so one idle tick separates the clicks.
        if (!isInstant) cooldown = 1;

        // The timeout is counted per item.
        waitTicks = 0;
        phase = Phase.WAIT_FOR_OUTPUT;
    }

    // 2) Wait for server to display Grindstone output
    private void doWaitForOutput(class_310 client, class_1703 handler) {
        // Nothing has arrived yet: cursor, Output and Input 0 are all empty.
        if (handler.method_34255().method_7960()
                && handler.method_7611(GRINDSTONE_OUTPUT).method_7677().method_7960()
                && handler.method_7611(GRINDSTONE_INPUT0).method_7677().method_7960()) {
            waitTicks++;
            if (waitTicks > OUTPUT_WAIT_TIMEOUT) {
                phase = Phase.RETURN_FAILED_ITEM;
            }
            return;
        }

        if (!handler.method_7611(GRINDSTONE_OUTPUT).method_7677().method_7960()) {
            // The output is ready, so move it to the inventory.
            phase = Phase.PICKUP_OUTPUT;
            return;
        }

        // Output is still empty; give up after the timeout.
        waitTicks++;
        if (waitTicks > OUTPUT_WAIT_TIMEOUT) {
            phase = Phase.RETURN_FAILED_ITEM;
        }
    }

    // 3) Take the disenchanted item from slot 2 and move it into inventory.
    private void doPickupOutput(class_310 client, class_1703 handler, boolean isInstant) {
        if (handler.method_7611(GRINDSTONE_OUTPUT).method_7677().method_7960()) {
            // Output is already empty, so continue to the next item.
            phase = Phase.PICKUP_ITEM;
            return;
        }

        // Insert it into an empty inventory slot, or merge it with the same item.
        click(client, handler, GRINDSTONE_OUTPUT, class_1713.field_7794);
        if (!isInstant) cooldown = 1;

        // Returning to PICKUP_ITEM verifies that the inputs are now empty before continuing.
        phase = Phase.PICKUP_ITEM;
    }

    // 4) If no output appeared, return the inserted item to the inventory.
    private void doReturnFailedItem(class_310 client, class_1703 handler, class_1657 player, boolean isInstant) {
        // If input 0 is empty, nothing is clicked. PICKUP_ITEM then either ends the run because
        // input 1 is occupied or cleans up a held item.
        if (!handler.method_7611(GRINDSTONE_INPUT0).method_7677().method_7960()) {
            // Input 0 contains the failed item, so move it back with Shift-click.
            click(client, handler, GRINDSTONE_INPUT0, class_1713.field_7794);
            if (!isInstant) cooldown = 1;
        }

        // Continue to the next item.
        phase = Phase.PICKUP_ITEM;
    }

    // 5) If the cursor contains an item, put it in an empty inventory slot.
    private void doCleanupCursor(class_310 client, class_1703 handler, class_1657 player, boolean isInstant) {
        class_1799 cursor = handler.method_34255();
        if (cursor.method_7960()) {
            // The cursor is already clean, so return to work.
            phase = Phase.PICKUP_ITEM;
            return;
        }

        // Look for an empty slot in the main inventory slots 9-35.
        int emptySlot = findEmptyInventorySlot(handler, player);
        if (emptySlot >= 0) {
            // Left-click to drop the cursor item into the empty slot.
            click(client, handler, emptySlot, class_1713.field_7790);
            if (!isInstant) cooldown = 1;

            // Return to work after the cursor is clean.
            phase = Phase.PICKUP_ITEM;
        } else {
            // If the inventory is full, stop and let the player handle it manually.
            notify(client, "Auto Grindstone: 인벤토리가 가득 찼습니다");
            reset();
        }
    }

    /**
     * Consumes the queue and never re-adds entries. Returns -1 once it is exhausted.
     */
    private int nextValidEnchantedSlot(class_1703 handler, class_1657 player) {
        while (!pendingInvSlots.isEmpty()) {
            int idx = pendingInvSlots.removeFirst();
            // Guards against queued indices outside the current handler's slot list.
            if (idx < 0 || idx >= handler.field_7761.size()) continue;

            class_1735 s = handler.method_7611(idx);
            if (s.field_7871 == player.method_31548()
                    && s.method_7681()
                    && hasAnyEnchantments(s.method_7677())
                    && isMainInventorySlot(s)) {
                return idx;
            }
        }
        return -1;
    }

    private static boolean isMainInventorySlot(class_1735 slot) {
        // The 9-35 check applies to this index, not to the handler position used for clicks.
        int idx = slot.method_34266();
        // Main inventory slots 9-35. Slots 0-8 are the hotbar.
        return idx >= 9 && idx <= 35;
    }

    /**
     * Returns the first free handler index, or -1 when slots 9-35 are all occupied.
     */
    private int findEmptyInventorySlot(class_1703 handler, class_1657 player) {
        for (int i = 0; i < handler.field_7761.size(); i++) {
            class_1735 s = handler.method_7611(i);
            if (s.field_7871 == player.method_31548()
                    && isMainInventorySlot(s)
                    && !s.method_7681()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears the queue, so the next start rescans the inventory.
     */
    private void reset() {
        phase = Phase.IDLE;
        cooldown = 0;
        waitTicks = 0;
        currentInvSlotId = -1;
        pendingInvSlots.clear();
    }

    // --- helpers ---
    private static boolean isOnGrindstoneScreen(class_310 client) {
        return client.field_1724 != null
                && client.field_1724.field_7512 instanceof class_3803;
    }

    private static void click(class_310 client, class_1703 handler, int slotIndex, class_1713 type) {
        // Without these the click is silently skipped, but the caller still advances its phase.
        if (client.field_1761 == null || client.field_1724 == null) return;
        // Button argument 0 is sent for every action type.
        client.field_1761.method_2906(handler.field_7763, slotIndex, 0, type, client.field_1724);
    }

    private static void notify(class_310 client, String message) {
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(message), true);
        }
    }
}
