package com.dorvimex.client.manager;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

/**
 * 选择管理器
 * 负责管理当前选中的方块列表及扫描缓存。
 */
@Environment(EnvType.CLIENT)
public class SelectionManager {
    /** 当前选中的方块列表 */
    private static List<class_2338> selectedBlocks = List.of();

    /** 上次扫描的目标坐标 */
    private static class_2338 lastTargetPos = null;

    /** 上次扫描的方块类型 */
    private static class_2248 lastTargetBlock = null;

    /**
     * 禁用构造函数，防止实例化工具类。
     */
    private SelectionManager() {
    }

    /**
     * 获取当前选中的方块列表。
     *
     * @return 方块坐标列表
     */
    public static List<class_2338> getSelectedBlocks() {
        return selectedBlocks;
    }

    /**
     * 设置选中的方块列表。
     *
     * @param blocks 新的方块坐标列表
     */
    public static void setSelectedBlocks(List<class_2338> blocks) {
        selectedBlocks = blocks;
    }

    /**
     * 清除当前选择和缓存。
     */
    public static void clear() {
        selectedBlocks = List.of();
        lastTargetPos = null;
        lastTargetBlock = null;
    }

    /**
     * 检查指定坐标和方块是否与缓存匹配。
     *
     * @param pos   待检查坐标
     * @param block 待检查方块类型
     * @return 如果缓存命中则返回 true
     */
    public static boolean isCached(class_2338 pos, class_2248 block) {
        return pos.equals(lastTargetPos) && block == lastTargetBlock;
    }

    /**
     * 更新扫描缓存。
     *
     * @param pos   新的目标坐标
     * @param block 新的目标方块类型
     */
    public static void updateCache(class_2338 pos, class_2248 block) {
        lastTargetPos = pos.method_10062();
        lastTargetBlock = block;
    }
}
