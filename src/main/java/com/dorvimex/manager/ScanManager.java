/*
 * Runs on the client to check what the crosshair is on. It clears the selection when there is no
 * world or player, when the hit is not a block, or when the block is air. When the targeted
 * position or block type differs from the cached pair, it records the new pair and sends the
 * server a scan request. The request carries the hit face and the config's strategy name, block
 * limit and mode. Repeated calls on an unchanged target send nothing.
 */
package com.dorvimex.manager;

import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.network.payload.ScanRequestPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * 扫描管理器
 *
 * <p>负责管理客户端的方块扫描逻辑，包括：
 * - 检测玩家选中的方块
 * - 发送扫描请求到服务端
 * - 管理目标方块缓存</p>
 */
public class ScanManager {
    /**
     * This is the same object QuickmateConfig.getInstance() returns, so values changed through its
     * setters reach later requests.
     */
    private static final QuickmateConfig CONFIG = QuickmateConfig.getInstance();

    private ScanManager() {
        // 工具类，防止实例化
    }

    /**
     * 检测玩家选中的方块，目标变化时发送扫描请求
     *
     * @param minecraft Minecraft 实例
     */
    public static void update(Minecraft minecraft) {
        if (minecraft.level == null || minecraft.player == null) {
            SelectionManager.clear();
            return;
        }

        if (minecraft.hitResult instanceof BlockHitResult hitResult) {
            BlockPos pos = hitResult.getBlockPos();
            BlockState state = minecraft.level.getBlockState(pos);

            if (state.isAir()) {
                SelectionManager.clear();
                return;
            }

            Block block = state.getBlock();

            // 缓存检查
            if (SelectionManager.isCached(pos, block)) {
                // The position and block type match the last request. If the block at the same
                // position changes, for example stone mined into air or replaced by dirt, this
                // check fails and a new scan is sent.
                return;
            }

            // 更新缓存
            SelectionManager.updateCache(pos, block);

            // 发送扫描请求到服务端
            ClientPacketDistributor.sendToServer(new ScanRequestPayload(
                pos,
                hitResult.getDirection(),
                CONFIG.getScanStrategy(),
                CONFIG.getMaxBlocks(),
                CONFIG.getMiningMode().name()
            ));
        } else {
            SelectionManager.clear();
        }
    }
}
