/*
 * Turns the block under the crosshair into a scan request for the server, using SelectionManager
 * as shared state. A non-block hit, an air block, or a missing world or player clears both the
 * selection and the cached target. A target equal to the cached position and block type sends
 * nothing, so a request goes out only when the aimed block changes. The reply arrives later
 * through ScanResultS2CPacket, which fills the selection.
 */
package com.dorvimex.client.manager;

import com.dorvimex.client.config.QuickMateConfig;
import com.dorvimex.entity.ScanRequestPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_638;

/**
 * 扫描管理器
 * 负责处理扫描请求逻辑，包括目标检测、缓存管理及与服务端的通信。
 */
@Environment(EnvType.CLIENT)
public class ScanManager {
    /** 配置实例 */
    private static final QuickMateConfig CONFIG = QuickMateConfig.getInstance();

    /**
     * 私有构造函数，防止实例化。
     */
    private ScanManager() {
    }

    /**
     * 执行扫描逻辑。
     * 检测玩家当前瞄准的方块，并在必要时发送扫描请求。
     *
     * @param client Minecraft 客户端实例
     */
    public static void update(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) {
            SelectionManager.clear();
            return;
        }

        if (client.field_1765 instanceof class_3965 blockHit) {
            class_2338 pos = blockHit.method_17777();
            class_638 world = client.field_1687;
            class_2680 state = world.method_8320(pos);

            if (state.method_26215()) {
                SelectionManager.clear();
                return;
            }

            class_2248 block = state.method_26204();

            // 防抖：如果目标方块未发生变化，则跳过扫描请求
            if (SelectionManager.isCached(pos, block)) {
                return;
            }

            // The cache is updated before the send. If canSend is false, the target still counts
            // as cached and no request is retried until the aim moves to another position or block
            // type. The old selection stays until a new result replaces it.
            SelectionManager.updateCache(pos, block);
            sendScanRequest(pos);
        } else {
            SelectionManager.clear();
        }
    }

    /**
     * 向服务端发送扫描请求。
     *
     * @param targetPos 目标方块位置
     */
    private static void sendScanRequest(class_2338 targetPos) {
        if (!ClientPlayNetworking.canSend(ScanRequestPayload.ID)) {
            return;
        }

        ScanRequestPayload payload = new ScanRequestPayload(
                targetPos,
                CONFIG.getScanStrategy(),
                CONFIG.getMaxBlocks(),
                CONFIG.getMiningMode().name());

        ClientPlayNetworking.send(payload);
    }
}
