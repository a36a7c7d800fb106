package com.dorvimex.manager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

/**
 * 选中状态管理器
 *
 * <p>管理连锁挖掘功能的选中显示状态，包括：
 * - 存储当前选中的方块位置列表
 * - 管理目标方块缓存以避免重复扫描</p>
 */
public class SelectionManager {

    /** 当前选中的方块位置列表 */
    private static List<BlockPos> selectedBlocks = List.of();

    /** 上一次目标方块的位置，用于缓存 */
    private static BlockPos lastTargetPos;

    /** 上一次目标方块的类型，用于缓存 */
    private static Block lastTargetBlock;

    private SelectionManager() {
        // 工具类，防止实例化
    }

    /**
     * 获取当前选中的方块位置列表
     *
     * @return 方块位置列表
     */
    public static List<BlockPos> getSelectedBlocks() {
        return selectedBlocks;
    }

    /**
     * 设置选中的方块位置列表
     *
     * @param blocks 方块位置列表
     */
    public static void setSelectedBlocks(List<BlockPos> blocks) {
        selectedBlocks = blocks;
    }

    /**
     * 清除所有选中状态
     */
    public static void clear() {
        // The cache is reset along with the selection, so the next update always sends a scan
        // request.
        selectedBlocks = List.of();
        lastTargetPos = null;
        lastTargetBlock = null;
    }

    /**
     * 检查指定位置的方块是否已缓存
     *
     * @param pos 方块位置
     * @param block 方块类型
     * @return 如果已缓存返回 true
     */
    public static boolean isCached(BlockPos pos, Block block) {
        // equals returns false for a null lastTargetPos, so nothing counts as cached after
        // clear(). Blocks are compared by identity because each block type is one registered
        // instance.
        return pos.equals(lastTargetPos) && block == lastTargetBlock;
    }

    /**
     * 更新缓存信息
     *
     * @param pos 方块位置
     * @param block 方块类型
     */
    public static void updateCache(BlockPos pos, Block block) {
        // immutable() keeps the key fixed even if the caller passed a mutable position that
        // changes later.
        lastTargetPos = pos.immutable();
        lastTargetBlock = block;
    }
}
