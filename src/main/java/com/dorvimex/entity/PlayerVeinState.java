package com.dorvimex.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 玩家连锁挖矿状态类
 * 用于存储单个玩家的连锁挖矿相关状态信息
 *
 * <p>包含以下状态信息：
 * - 连锁挖矿是否激活
 * - 最后一次连锁破坏的时间戳
 * - 上一次连锁破坏的方块数量
 * - 首次破坏时的目标方块信息（用于创造模式掉落物品）</p>
 */
public class PlayerVeinState {

    /** 连锁挖矿是否处于激活状态 */
    private boolean active;

    /** 上次连锁破坏的时间戳（毫秒） */
    private long lastMineTime;

    /** 上一次连锁破坏的方块数量 */
    private int chainCount;

    /** 要连锁破坏的方块列表 */
    private List<BlockPos> blocks = List.of();

    /** 创造模式下是否需要掉落物品 */
    private boolean dropItemsInCreative = false;

    /** 首次破坏时的目标方块位置 */
    private BlockPos targetBlockPos = null;

    /** 首次破坏时的目标方块状态（用于创造模式掉落物品） */
    private BlockState targetBlockState = null;

    /**
     * 检查连锁挖矿是否激活
     *
     * @return 如果连锁挖矿已激活返回 true，否则返回 false
     */
    public boolean isActive() {
        return active;
    }

    /**
     * 设置连锁挖矿激活状态
     *
     * @param active true 表示激活，false 表示未激活
     */
    public void setActive(boolean active) {
        // Finishing a chain does not clear this flag. Only this setter changes it.
        this.active = active;
    }

    /**
     * 获取上次连锁破坏时间戳
     *
     * @return 上次连锁破坏的时间戳（毫秒）
     */
    public long getLastMineTime() {
        // Wall-clock milliseconds from System.currentTimeMillis(). It stays 0 until the first
        // chain finishes.
        return lastMineTime;
    }

    /**
     * 设置上次连锁破坏时间戳
     *
     * @param lastMineTime 上次连锁破坏的时间戳（毫秒）
     */
    public void setLastMineTime(long lastMineTime) {
        this.lastMineTime = lastMineTime;
    }

    /**
     * 获取上一次连锁破坏的方块数量
     *
     * @return 连锁方块数量
     */
    public int getChainCount() {
        return chainCount;
    }

    /**
     * 设置上一次连锁破坏的方块数量
     *
     * @param chainCount 连锁方块数量
     */
    public void setChainCount(int chainCount) {
        // Counts only blocks actually removed, so it can be lower than the size of the block list.
        this.chainCount = chainCount;
    }

    /**
     * 获取要连锁破坏的方块列表
     *
     * @return 方块位置列表
     */
    public List<BlockPos> getBlocks() {
        // Starts as an empty immutable list rather than null, and is reset to an empty list after
        // each chain.
        return blocks;
    }

    /**
     * 设置要连锁破坏的方块列表
     *
     * @param blocks 方块位置列表
     */
    public void setBlocks(List<BlockPos> blocks) {
        // Keeps the given list as is. The break handler treats a null or empty list as nothing to
        // break.
        this.blocks = blocks;
    }

    /**
     * 检查创造模式下是否需要掉落物品
     *
     * @return 如果需要掉落物品返回 true，否则返回 false
     */
    public boolean isDropItemsInCreative() {
        return dropItemsInCreative;
    }

    /**
     * 设置创造模式下是否需要掉落物品
     *
     * @param dropItemsInCreative true 表示需要掉落物品，false 表示不需要
     */
    public void setDropItemsInCreative(boolean dropItemsInCreative) {
        this.dropItemsInCreative = dropItemsInCreative;
    }

    /**
     * 获取首次破坏时的目标方块位置
     *
     * @return 目标方块位置
     */
    public BlockPos getTargetBlockPos() {
        // Null until set and again after each chain finishes.
        return targetBlockPos;
    }

    /**
     * 设置首次破坏时的目标方块位置
     *
     * @param targetBlockPos 目标方块位置
     */
    public void setTargetBlockPos(BlockPos targetBlockPos) {
        this.targetBlockPos = targetBlockPos;
    }

    /**
     * 获取首次破坏时的目标方块状态
     *
     * @return 目标方块状态
     */
    public BlockState getTargetBlockState() {
        // Read only for creative drops. It is null before a target is recorded and after a chain
        // finishes.
        return targetBlockState;
    }

    /**
     * 设置首次破坏时的目标方块状态
     *
     * @param targetBlockState 目标方块状态
     */
    public void setTargetBlockState(BlockState targetBlockState) {
        this.targetBlockState = targetBlockState;
    }
}
