/*
 * Drives the client side of vein mining from key input. registerKeyBindings adds the two key
 * mappings. onClientTick runs on every client tick once a player and a level exist, and it polls
 * the vein-mine key, then the config key, then refreshes the selection preview. These steps share
 * veinMinePressed and scanTick: the key handler resets them on release, and the preview uses them
 * to pace its scans.
 */
package com.dorvimex.client;

import com.dorvimex.Quickmate;
import com.dorvimex.client.gui.QuickmateConfigScreen;
import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.manager.KeyBindingManager;
import com.dorvimex.manager.ScanManager;
import com.dorvimex.manager.SelectionManager;
import com.dorvimex.network.payload.VeinMineActivePayload;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EventBusSubscriber(
        modid = Quickmate.MODID,
        value = Dist.CLIENT
)
public class QuickmateClient {

    public static final Logger LOGGER = LoggerFactory.getLogger(QuickmateClient.class);

    private static final QuickmateConfig CONFIG = QuickmateConfig.getInstance();

    /** 连锁挖矿按键当前是否按下 */
    private static boolean veinMinePressed = false;

    /** 选区扫描更新计时 (tick) */
    private static int scanTick = 0;

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("QuickMateClient starting");
        LOGGER.info("QuickMateClient started");
    }

    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        event.register(KeyBindingManager.CONFIG_KEY);
        event.register(KeyBindingManager.VEIN_MINE_KEY);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) return;

        handleVeinMineKey();
        handleConfigKey();
        updateSelection(minecraft);
    }

    private static void handleConfigKey() {
        if (KeyBindingManager.CONFIG_KEY.isDown()) {
            Minecraft minecraft = Minecraft.getInstance();
            // Runs on any tick the key is down, with the current screen as parent so the config
            // screen returns to it on close.
            minecraft.setScreen(new QuickmateConfigScreen(minecraft.screen));
        }
    }

    private static void handleVeinMineKey() {
        boolean currentlyPressed = KeyBindingManager.VEIN_MINE_KEY.isDown();
        // Acts only on a change, so holding the key for many ticks sends one true payload on press
        // and one false on release.
        if (currentlyPressed == veinMinePressed) return;

        veinMinePressed = currentlyPressed;
        ClientPacketDistributor.sendToServer(new VeinMineActivePayload(veinMinePressed));
        if (!veinMinePressed) {
            SelectionManager.clear();
            scanTick = 0;
        } else {
            SelectionManager.updateCache(BlockPos.ZERO, null);
        }
    }

    private static void updateSelection(Minecraft minecraft) {
        if (veinMinePressed && CONFIG.isVeinMiningEnabled() && CONFIG.isShowSelectionBox()) {
            // Scans every second tick: scanTick becomes 1 and returns, then becomes 2, which
            // resets it to 0 and scans.
            if (++scanTick < 2) return;
            scanTick = 0;

            ScanManager.update(minecraft);
        } else {
            // Clearing on every tick while the key is up or either setting is off leaves no stale
            // preview.
            SelectionManager.clear();
        }
    }
}
