/*
 * Server-side handlers for two client payloads. receive records whether vein mining is switched on
 * for the sending player, and receiveScanRequest does nothing unless that flag is set, so the
 * active payload must arrive first. A scan request reads the block at the requested position and
 * picks a strategy and a mining mode by name, falling back when a name is unknown. It then runs
 * the scan and stores the result, target position and target state in VeinMineManager. Finally it
 * sends the positions back as a ScanResultPayload.
 */
package com.dorvimex.network;

import com.dorvimex.QuickMate;
import com.dorvimex.entity.ScanRequestPayload;
import com.dorvimex.entity.ScanResultPayload;
import com.dorvimex.entity.VeinMineActivePayload;
import com.dorvimex.enums.MiningMode;
import com.dorvimex.manager.VeinMineManager;
import com.dorvimex.strategy.VeinScanStrategy;
import com.dorvimex.strategy.factory.ScanStrategyFactory;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/**
 * 客户端到服务端的网络包处理类
 * - 数据包接收：接收连锁挖掘激活状态数据包，处理客户端发送的连锁挖掘状态。
 * - 扫描请求处理：处理扫描请求的数据包，向服务端提供扫描逻辑。
 * - 扫描结果发送：返回扫描结果给客户端。
 */
public class VeinMineActiveC2SPacket {

    /**
     * 接收来自客户端的连锁挖掘状态数据包。
     * @param payload 包含连锁挖掘激活状态的数据包
     * @param context 数据包处理的上下文
     */
    public static void receive (VeinMineActivePayload payload, ServerPlayNetworking.Context context) {
        Boolean active = payload.active();
        UUID playerId = context.player().method_5667();
        QuickMate.LOGGER.info("[服务端] 玩家 {} 的连锁挖掘状态更新: {}", playerId, active);
        VeinMineManager.setVeinMineActive(playerId, active);
    }

    /**
     * 接收来自客户端的扫描请求数据包，并进行相应的扫描处理。
     * @param payload 包含扫描请求信息的数据包
     * @param context 数据包处理的上下文
     */
    public static void receiveScanRequest(ScanRequestPayload payload, ServerPlayNetworking.Context context) {
        class_3222 player = context.player();
        class_2338 targetPos = payload.targetPos();        // 目标方块的位置
        String strategyName = payload.strategy();         // 扫描策略名称
        int maxBlocks = payload.maxBlocks();             // 最大扫描方块数
        String miningModeName = payload.miningMode();      // 挖矿模式名称

        // 检查玩家是否启用了连锁挖掘功能
        if (!VeinMineManager.isVeinMineActive(player.method_5667())) {
            // Nothing is sent back here, so the client gets no result at all rather than an empty
            // one, and any earlier stored scan stays in VeinMineManager.
            return; // 未激活连锁挖掘，直接返回
        }

        // 根据目标位置获取扫描的方块
        class_2680 targetState = player.method_51469().method_8320(targetPos);
        // When method_26215 is true for the target state, the client gets an empty list and the
        // stored scan is cleared. The stored target position and state keep their previous values.
        if (targetState.method_26215()) {
            ServerPlayNetworking.send(player, new ScanResultPayload(List.of())); // 空扫描结果
            VeinMineManager.setScannedBlocks(player.method_5667(), List.of()); // 空扫描结果
            return;
        }

        // 根据扫描策略名称获取扫描策略
        class_2248 targetBlock = targetState.method_26204();
        // A name not registered in ScanStrategyFactory, null included, makes getStrategy return
        // null, which leads to the ruleless default.
        VeinScanStrategy strategy = ScanStrategyFactory.getStrategy(strategyName);
        if (strategy == null) {
            strategy = ScanStrategyFactory.getDefaultStrategy(); // 默认使用无规则策略
        }

        // 根据挖矿模式名称获取挖矿模式
        MiningMode miningMode;
        try {
            // valueOf needs the exact constant name, so "FUZZY" works. A lowercase "fuzzy" or any
            // other unknown name throws and lands on PRECISE.
            miningMode = MiningMode.valueOf(miningModeName);
        } catch (IllegalArgumentException e) {
            miningMode = MiningMode.PRECISE; // 默认使用精确匹配模式
        }

        // 模拟 BlockHitResult（根据目标位置构造，命中面为玩家水平朝向的反方向）
        class_3965 hitResult = new class_3965(
                targetPos.method_46558(),
                player.method_5735().method_10153(),
                targetPos,
                false
        );

        // 执行扫描，并传递当前挖矿模式
        List<class_2338> scannedBlocks = strategy.scan(player.method_51469(), player, hitResult, targetBlock, maxBlocks, miningMode);

        // 先更新数据到 VeinMineManager，再发送结果到客户端
        VeinMineManager.setScannedBlocks(player.method_5667(), scannedBlocks); // 更新扫描结果
        VeinMineManager.setTargetBlockPos(player.method_5667(), targetPos);         // 记录目标方块位置
        // targetState was read before the scan ran, so the stored state describes the block as it
        // was when the request arrived.
        VeinMineManager.setTargetBlockState(player.method_5667(), targetState);

        // 发送扫描结果给客户端
        ServerPlayNetworking.send(player, new ScanResultPayload(scannedBlocks));
    }
}
