/*
 * Handles a scan request on the server. It acts only for players that VeinMineManager marks
 * active. It reads the target block, treating an unloaded or out-of-reach target as air, then
 * picks a scan strategy and mining mode, falling back to defaults. It runs the scan and records
 * the result, target position and target state per player UUID. It sends the same list back as a
 * ScanResultPayload.
 */
package com.dorvimex.network.handler;

import com.dorvimex.entity.MiningMode;
import com.dorvimex.manager.VeinMineManager;
import com.dorvimex.network.payload.ScanRequestPayload;
import com.dorvimex.network.payload.ScanResultPayload;
import com.dorvimex.scan.ScanStrategyFactory;
import com.dorvimex.scan.strategy.VeinScanStrategy;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 扫描请求数据包的服务端处理器
 * <p>
 * 处理来自客户端的方块扫描请求 ({@link ScanRequestPayload})，
 * 在服务端执行连锁挖矿范围扫描，并将扫描结果通过 {@link ScanResultPayload}
 * 返回给客户端进行可视化渲染。
 * </p>
 * <p>
 * 处理流程：
 * <ol>
 *   <li>检查请求玩家是否处于连锁挖矿激活状态</li>
 *   <li>检查目标方块是否为空气，若是则清空选区并返回空结果</li>
 *   <li>根据请求中的策略名称获取扫描策略（无效时使用默认策略），解析挖矿模式并构造射线命中结果</li>
 *   <li>执行扫描，并将扫描结果存入 {@link VeinMineManager}</li>
 *   <li>将扫描到的方块列表通过 {@link ScanResultPayload} 返回给客户端</li>
 * </ol>
 * </p>
 *
 * @see com.dorvimex.network.payload.ScanRequestPayload
 * @see com.dorvimex.network.payload.ScanResultPayload
 * @see com.dorvimex.scan.ScanStrategyFactory
 */
public class ScanRequestHandler {

    /**
     * 处理扫描请求数据包
     * <p>
     * 在服务端执行方块扫描逻辑，扫描策略由策略工厂根据请求中的名称决定，
     * 无法识别的挖矿模式按 {@link MiningMode#PRECISE} 处理。
     * </p>
     * <p>
     * 若玩家未激活连锁模式，则不执行任何操作；若目标位置为空气，则返回空结果。
     * </p>
     *
     * @param payload 扫描请求数据包，包含目标方块位置、命中面、策略、最大方块数和挖矿模式
     * @param context 网络上下文，包含发送方玩家信息
     */
    public static void handle(ScanRequestPayload payload, IPayloadContext context) {
        BlockPos targetPos = payload.targetPos();
        Direction direction = payload.direction();
        String strategyKey = payload.strategy();
        int maxBlocks = payload.maxBlocks();
        String miningMode = payload.miningMode();

        // The cast relies on this handler being registered with playToServer, so the context
        // player is the server-side sender.
        ServerPlayer player = (ServerPlayer) context.player();

        // Without an earlier VeinMineActivePayload set to true, the request is dropped with no
        // reply, and the stored and displayed selections stay as they were.
        if (!VeinMineManager.isVeinMineActive(player.getUUID())) {
            return;
        }

        Level level = player.level();
        // A target not loaded or out of the player's reach is answered as air, without reading it.
        BlockState state = level.isLoaded(targetPos) && player.canInteractWithBlock(targetPos, 1.0)
                ? level.getBlockState(targetPos) : Blocks.AIR.defaultBlockState();
        // An empty reply clears the client's outline. Clearing the stored blocks keeps the server
        // in step, but the stored target position and state keep their old values.
        if (state.isAir()) {
            PacketDistributor.sendToPlayer(player, new ScanResultPayload(List.of()));
            VeinMineManager.setBlocks(player.getUUID(), List.of());
            return;
        }
        Block block = state.getBlock();

        // An unrecognised strategy key yields null from the factory, so the default strategy is
        // used instead of failing.
        VeinScanStrategy strategy = ScanStrategyFactory.getStrategy(strategyKey);
        if (strategy == null) {
            strategy = ScanStrategyFactory.getDefaultStrategy();
        }

        MiningMode mode;
        // The name is upper-cased before lookup, so "precise" matches PRECISE. Any name without a
        // matching constant throws and falls back to PRECISE.
        try {
            mode = MiningMode.valueOf(miningMode.toUpperCase());
        } catch (IllegalArgumentException e) {
            mode = MiningMode.PRECISE;
        }

        // The hit is placed at the block's centre with the face the client sent, standing in for
        // the player's own ray trace.
        BlockHitResult hitResult = new BlockHitResult(targetPos.getCenter(), direction, targetPos, false);
        List<BlockPos> result = strategy.scan(player.level(), player, hitResult, block, maxBlocks, mode);

        // The blocks are stored before the reply goes out, so the server's list matches what the
        // client will outline.
        VeinMineManager.setBlocks(player.getUUID(), result);
        VeinMineManager.setTargetBlockPos(player.getUUID(), targetPos);
        VeinMineManager.setTargetBlockState(player.getUUID(), state);
        PacketDistributor.sendToPlayer(player, new ScanResultPayload(result));
    }
}
