/*
 * Runs once per client tick in a fixed order. The config key opens the settings screen, and
 * changes of the vein-mine key are sent to the server. While that key is held with mining and the
 * selection box both enabled, a scan runs every third tick. The key state and the scan counter are
 * static and persist across ticks.
 */
package com.dorvimex.client.event;

import com.dorvimex.client.config.QuickMateConfig;
import com.dorvimex.client.gui.QuickMateConfigScreen;
import com.dorvimex.client.manager.ClientNetworkManager;
import com.dorvimex.client.manager.KeyBindingManager;
import com.dorvimex.client.manager.ScanManager;
import com.dorvimex.client.manager.SelectionManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * 客户端Tick事件处理器
 * <p>
 * 负责处理每个客户端Tick的逻辑，包括：
 * <ul>
 *     <li>配置界面按键检测</li>
 *     <li>连锁挖矿按键状态管理</li>
 *     <li>选择框更新和周期性扫描</li>
 * </ul>
 * 按键状态变化时会通知服务端，扫描操作按固定间隔执行以优化性能。
 */
@Environment(EnvType.CLIENT)
public class ClientTickHandler {
    private static final QuickMateConfig CONFIG = QuickMateConfig.getInstance();
    private static boolean veinMinePressed = false;
    private static int scanTick = 0;

    private ClientTickHandler() {
    }

    public static void tick(class_310 client) {
        handleConfigScreen(client);
        handleVeinMineKey(client);
        updateSelection(client);
    }

    private static void handleConfigScreen(class_310 client) {
        if (KeyBindingManager.CONFIG_KEY.method_1436()) {
            client.method_1507(new QuickMateConfigScreen(client.field_1755));
        }
    }

    private static void handleVeinMineKey(class_310 client) {
        boolean pressed = KeyBindingManager.VEIN_MINE_KEY.method_1434();

        // Edge detection: the server is told only on press and release, not on every tick.
        if (pressed == veinMinePressed) return;

        veinMinePressed = pressed;
        ClientNetworkManager.sendVeinMineState(client, pressed);

        if (!pressed) {
            SelectionManager.clear();
        }
    }

    private static void updateSelection(class_310 client) {
        if (!veinMinePressed || !CONFIG.isVeinMiningEnabled() || !CONFIG.isShowSelectionBox()) {
            SelectionManager.clear();
            return;
        }

        // With the pre-increment, ticks 1 and 2 return and tick 3 resets the counter and scans.
        // Clearing does not reset the counter, so a new press resumes from the old count.
        if (++scanTick < 3) return;

        scanTick = 0;
        ScanManager.update(client);
    }
}
