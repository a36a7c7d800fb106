/*
 * Keeps vein-mining state for each player on the server, keyed by UUID in a concurrent map. The
 * setters create a player's entry on first use. init registers two listeners. On a block break by
 * an active ServerPlayer with a non-empty block list, the listed blocks other than the mined one
 * are checked and removed, with drops in survival or in creative when the player's flag is on. The
 * list and saved target are then cleared while the active flag stays on. On logout the player's
 * entry is dropped.
 */
package com.dorvimex.manager;

import com.google.common.collect.Maps;
import com.dorvimex.Quickmate;
import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.entity.PlayerVeinState;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GameMasterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * 连锁挖掘管理器
 *
 * <p>该类负责管理服务端的连锁挖掘功能，包括：
 * - 存储和管理每个玩家的连锁挖矿状态
 * - 处理方块破坏事件并执行连锁破坏
 * - 玩家断开连接时清理状态数据</p>
 *
 * <p>使用 ConcurrentHashMap 保证多线程安全访问</p>
 */
public class VeinMineManager {

    /** 存储所有玩家的连锁挖矿状态，使用线程安全的 Map */
    private static final Map<UUID, PlayerVeinState> PLAYER_STATES = Maps.newConcurrentMap();

    /** 配置实例 */
    private static final QuickmateConfig CONFIG = QuickmateConfig.getInstance();

    private VeinMineManager() {
    }

    /**
     * 初始化连锁挖掘管理器
     * 注册事件监听器，监听方块破坏和玩家断开连接事件
     */
    public static void init() {
        // 监听玩家断开连接事件，用于清理状态
        NeoForge.EVENT_BUS.addListener(VeinMineManager::onDisconnect);
        // 监听方块破坏事件，用于执行连锁破坏
        NeoForge.EVENT_BUS.addListener(VeinMineManager::onBlockBreak);
        Quickmate.LOGGER.info("[QuickMate] Chain manager initialization completed");
    }

    public static void breakBlock(BlockEvent.BreakEvent event) {

    }

    /**
     * 激活或停用玩家的连锁挖掘功能
     *
     * @param playerId    玩家 UUID
     * @param active      是否激活连锁挖掘
     */
    public static void setVeinMineActive(UUID playerId, boolean active) {
        // computeIfAbsent means a setter never meets a missing entry: a new PlayerVeinState starts
        // inactive with an empty list.
        PlayerVeinState veinState = PLAYER_STATES.computeIfAbsent(playerId, id -> new PlayerVeinState());
        veinState.setActive(active);
    }

    /**
     * 设置要连锁破坏的方块列表
     *
     * @param playerId    玩家 UUID
     * @param blocks      要破坏的方块位置列表
     */
    public static void setBlocks(UUID playerId, List<BlockPos> blocks) {
        // The list is stored as given; onBlockBreak treats null or empty as nothing to break.
        PlayerVeinState playerVeinState = PLAYER_STATES.computeIfAbsent(playerId, id -> new PlayerVeinState());
        playerVeinState.setBlocks(blocks);
    }

    /**
     * 设置创造模式下是否需要掉落物品
     *
     * @param playerId          玩家 UUID
     * @param dropItemsInCreative 是否在创造模式下掉落物品
     */
    public static void setDropItemsInCreative(UUID playerId, boolean dropItemsInCreative) {
        PlayerVeinState playerVeinState = PLAYER_STATES.computeIfAbsent(playerId, id -> new PlayerVeinState());
        playerVeinState.setDropItemsInCreative(dropItemsInCreative);
    }

    /**
     * 设置首次破坏时的目标方块位置
     *
     * @param playerId    玩家 UUID
     * @param targetPos   目标方块位置
     */
    public static void setTargetBlockPos(UUID playerId, BlockPos targetPos) {
        PlayerVeinState playerVeinState = PLAYER_STATES.computeIfAbsent(playerId, id -> new PlayerVeinState());
        playerVeinState.setTargetBlockPos(targetPos);
    }

    /**
     * 检查玩家是否激活了连锁挖掘功能
     *
     * @param playerId 玩家 UUID
     * @return 如果连锁挖掘已激活返回 true，否则返回 false
     */
    public static boolean isVeinMineActive(UUID playerId) {
        // Uses get rather than computeIfAbsent, so an unknown player reads as inactive and no
        // entry is created.
        PlayerVeinState veinState = PLAYER_STATES.get(playerId);
        return veinState != null && veinState.isActive();
    }

    /**
     * 设置首次破坏时的目标方块状态
     *
     * @param playerId     玩家 UUID
     * @param targetBlockState 目标方块状态
     */
    public static void setTargetBlockState(UUID playerId, BlockState targetBlockState) {
        PlayerVeinState playerVeinState = PLAYER_STATES.computeIfAbsent(playerId, id -> new PlayerVeinState());
        playerVeinState.setTargetBlockState(targetBlockState);
    }

    /**
     * 获取指定玩家的连锁挖矿状态对象
     * 如果不存在则创建新的状态对象
     *
     * @param playerId 玩家 UUID
     * @return PlayerVeinState 玩家连锁挖矿状态对象
     */
    public static PlayerVeinState getState(UUID playerId) {
        return PLAYER_STATES.computeIfAbsent(playerId, id -> new PlayerVeinState());
    }

    /**
     * 玩家断开连接时清理状态数据
     *
     * @param playerId 玩家 UUID
     */
    public static void removePlayer(UUID playerId) {
        // A later setter call for the same UUID recreates a default state.
        PLAYER_STATES.remove(playerId);
    }

    /**
     * 玩家断开连接事件处理器
     * 在玩家退出时清理其状态数据
     *
     * @param event 玩家登出事件
     */
    public static void onDisconnect(PlayerEvent.PlayerLoggedOutEvent event) {
        removePlayer(event.getEntity().getUUID());
    }

    /**
     * 方块破坏事件处理器
     * 在原方块被破坏之前触发，执行连锁破坏
     *
     * @param event 方块破坏事件
     */
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();

        // 只处理服务端玩家
        if (!(player instanceof ServerPlayer serverPlayer)) {
            // breakBlocksInternal needs a ServerPlayer for its ServerLevel, game mode and
            // permission checks.
            return;
        }

        // 检查连锁挖矿是否激活
        if (!isVeinMineActive(serverPlayer.getUUID())) {
            return;
        }

        // 获取存储的方块列表
        PlayerVeinState state = getState(serverPlayer.getUUID());
        List<BlockPos> blocks = state.getBlocks();

        // 检查方块列表是否为空
        if (blocks == null || blocks.isEmpty()) {
            // No scanned list, so the original break goes ahead alone and the state is left
            // unchanged.
            return;
        }

        // 不取消原事件，原方块照常破坏
        breakBlocksInternal(serverPlayer, event.getPos(), blocks);
    }

    /**
     * 执行连锁方块破坏的核心方法
     * 在服务端执行，统一处理所有连锁破坏逻辑
     *
     * @param player 挖掘玩家
     * @param targetPos 原始挖掘的方块位置
     * @param blocks 要破坏的方块位置列表
     */
    private static void breakBlocksInternal(ServerPlayer player, BlockPos targetPos, List<BlockPos> blocks) {
        ServerLevel level = player.level();
        PlayerVeinState state = getState(player.getUUID());

        // 记录破坏数量
        int brokenCount = 0;

        // 确定是否需要掉落物品
        // 生存模式：始终掉落
        // 创造模式：仅当配置启用时掉落
        boolean isCreative = player.isCreative();
        // Survival gives true, creative with the flag on gives true, and creative with the flag
        // off gives false.
        boolean shouldDropItems = !isCreative || state.isDropItemsInCreative();

        // 在创造模式且需要掉落物品时，手动掉落首次破坏的方块
        if (isCreative && state.isDropItemsInCreative()) {
            BlockState savedState = state.getTargetBlockState();
            if (savedState != null && !savedState.isAir()) {
                // The block the player mined is dropped here from the state saved earlier. If no
                // state was saved, or it is air, nothing is dropped.
                Block.dropResources(savedState, level, targetPos, null, player, player.getMainHandItem());
            }
        }

        // Positions are handled in the order the list holds them.
        for (BlockPos block : blocks) {
            // 跳过原始挖掘的方块（由原事件破坏）
            if (block.equals(targetPos) && !isCreative) {
                // The mined position is skipped in both modes because the original break event
                // removes it.
                continue;
            }

            // 跳过目标方块（已在上面手动掉落）
            if (block.equals(targetPos) && isCreative) {
                continue;
            }

            // Positions in unloaded chunks are skipped and not counted.
            if (!level.isLoaded(block)) continue;

            BlockState blockState = level.getBlockState(block);
            // Positions that have become air since the scan are skipped and not counted.
            if (blockState.isAir()) continue;

            // 跳过玩家无权破坏或无法破坏的方块
            if (!canBreak(player, level, block, blockState)) continue;

            // 统一处理方块破坏和物品掉落
            if (shouldDropItems) {
                // 使用 Block.dropResources 掉落物品
                Block.dropResources(blockState, level, block, null, player, player.getMainHandItem());
                // 掉落后将方块设置为空气
                level.setBlock(block, Blocks.AIR.defaultBlockState(), 3);
            } else {
                // 不掉落物品，仅移除方块
                level.setBlock(block, Blocks.AIR.defaultBlockState(), 3);
            }

            // Counts only blocks removed in this loop. Example: a list of 10 positions that
            // includes the mined one, with 2 now air, gives brokenCount 7 and a notification
            // showing 8.
            brokenCount++;
        }
        // 只有在开关开启时才显示通知
        if (CONFIG.isShowNotification()) {
            // 发送通知给玩家
            player.displayClientMessage(Component.translatable(
                    "key.quickmate.vein_mine.notification.success",
                    // The blocks broken here and the mined one, which the event breaks.
                    brokenCount + 1
            ), true);
        }
        // 记录连锁信息，但不关闭状态
        state.setChainCount(brokenCount);
        state.setLastMineTime(System.currentTimeMillis());

        // 清空方块列表，准备下一次连锁
        state.setBlocks(List.of());
        // With the list emptied, another break before a new setBlocks call returns early at the
        // empty-list check, even though the player is still active.
        state.setTargetBlockPos(null);
        state.setTargetBlockState(null);
    }

    /**
     * 检查玩家是否可以破坏指定位置的方块
     *
     * @param player 挖掘玩家
     * @param level 所在世界
     * @param pos 方块位置
     * @param blockState 方块状态
     * @return 如果可以破坏返回 true
     */
    private static boolean canBreak(ServerPlayer player, ServerLevel level, BlockPos pos, BlockState blockState) {
        // The checks run in order and the first failure returns false: world interaction
        // permission, then the game-mode restriction, then game-master blocks, then hardness.
        if (!level.mayInteract(player, pos)) {
            return false;
        }
        if (player.blockActionRestricted(level, pos, player.gameMode.getGameModeForPlayer())) {
            return false;
        }
        // Game-master blocks, such as command blocks, need the player's permission to use them.
        if (blockState.getBlock() instanceof GameMasterBlock && !player.canUseGameMasterBlocks()) {
            return false;
        }
        // A negative destroy speed marks an unbreakable block such as bedrock (-1). That gives
        // false in survival but true in creative, since creative skips the hardness test.
        return player.isCreative() || blockState.getDestroySpeed(level, pos) >= 0;
    }
}
