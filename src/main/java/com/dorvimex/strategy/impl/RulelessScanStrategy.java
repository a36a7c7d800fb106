/*
 * Collects connected matching blocks with a breadth-first flood fill from the hit position,
 * treating all 26 surrounding positions (faces, edges and corners) as neighbours. Positions are
 * tracked as packed longs in a set, so each is examined at most once per scan. The fill stops once
 * maxBlocks positions are collected or no queued positions remain. Matching compares block
 * identity in PRECISE mode and calls BlockClassifier.isSimilar otherwise.
 */
package com.dorvimex.strategy.impl;

import com.google.common.collect.Lists;
import com.dorvimex.classifier.BlockClassifier;
import com.dorvimex.enums.MiningMode;
import com.dorvimex.strategy.VeinScanStrategy;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

/**
 * 无规则扫描策略类，用于实现简单的广度优先搜索 (BFS) 扫描逻辑。
 * <p>
 * 该类实现了 {@link VeinScanStrategy} 接口，用于扫描符合目标方块类型的连锁方块。
 * </p>
 */
public class RulelessScanStrategy implements VeinScanStrategy {

    /**
     * 扫描方向的偏移量（26个方向）。
     * <p>
     * 包括六个面、12条边和8个顶点。
     * </p>
     */
    private static final int[][] OFFSETS = createOffsets();

    /**
     * 创建26个方向的偏移量。
     *
     * @return 返回包含所有偏移量的二维数组。
     */
    private static int[][] createOffsets() {
        // The triple loop visits all 27 combinations of -1, 0 and 1 and drops only (0,0,0),
        // leaving exactly 26 offsets. The first is (-1,-1,-1) and the last is (1,1,1).
        List<int[]> offsets = Lists.newArrayListWithCapacity(26);
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x != 0 || y != 0 || z != 0) {
                        offsets.add(new int[]{x, y, z});
                    }
                }
            }
        }
        return offsets.toArray(new int[0][]);
    }

    /**
     * 获取扫描策略的名称。
     *
     * @return 策略的唯一名称。
     */
    @Override
    public String getName() {
        // This literal is the key under which ScanStrategyFactory registers this strategy and
        // returns it as the default.
        return "ruleless";
    }

    /**
     * 获取扫描策略的本地化翻译键值。
     *
     * @return 本地化翻译键。
     */
    @Override
    public String getTranslateKey() {
        return "scan.quickmate.ruleless";
    }

    /**
     * 获取待显示的扫描策略本地化名称。
     *
     * @return 本地化的策略名称。
     */
    @Override
    public class_2561 getDisplayName() {
        return class_2561.method_43471(getTranslateKey());
    }

    /**
     * 扫描连锁方块的逻辑。
     * <p>
     * 使用广度优先搜索 (BFS) 从目标方块开始，扫描符合条件的连锁方块位置。
     * </p>
     *
     * @param world      当前世界对象。
     * @param player     玩家对象。
     * @param hitResult  玩家命中的目标方块结果。
     * @param targetBlock 目标方块。
     * @param maxBlocks  搜索的最大方块数量。
     * @param miningMode 匹配模式（{@link MiningMode#PRECISE} 或 {@link MiningMode#FUZZY}）。
     * @return 扫描到的连锁方块位置列表。
     */
    @Override
    public List<class_2338> scan(class_1937 world, class_1657 player, class_3965 hitResult, class_2248 targetBlock, int maxBlocks, MiningMode miningMode) {
        // 初始化结果列表，预留容量以提高性能
        List<class_2338> result = Lists.newArrayListWithCapacity(Math.max(maxBlocks, 0));

        // 参数校验：快速返回无效情况
        if (world == null || hitResult == null || maxBlocks <= 0) {
            // This check runs before any world access, so with maxBlocks of 0 or less not even the
            // start position is returned.
            return result; // 空列表
        }

        class_2338 startPos = hitResult.method_17777();
        // maxBlocks is only the initial capacity here. The set can grow past it because
        // non-matching neighbours are recorded too.
        LongOpenHashSet visited = new LongOpenHashSet(maxBlocks);
        Queue<class_2338> queue = new ArrayDeque<>();

        // 初始化队列和已访问集合
        queue.add(startPos);
        // The start is marked visited before the loop so that no neighbour offset can queue it
        // again.
        visited.add(startPos.method_10063());

        // BFS 遍历
        while (!queue.isEmpty() && result.size() < maxBlocks) {
            class_2338 current = queue.poll();
            // Dequeued positions are accepted without a block check. The start position is
            // therefore always first in the result, while every later entry passed matchesBlock
            // when it was queued.
            result.add(current);

            int baseX = current.method_10263();
            int baseY = current.method_10264();
            int baseZ = current.method_10260();

            // 遍历 26 方向偏移量
            for (int[] offset : OFFSETS) {
                int x = baseX + offset[0];
                int y = baseY + offset[1];
                int z = baseZ + offset[2];

                // Packing the coordinates into one long lets visited be a primitive set, and no
                // position object is built for neighbours already seen.
                long posLong = class_2338.method_10064(x, y, z);

                // 确保未被访问过
                if (visited.add(posLong)) {
                    class_2338 neighbor = new class_2338(x, y, z);

                    // 检查方块是否匹配
                    if (matchesBlock(world, neighbor, targetBlock, miningMode)) {
                        // The queue can hold more matches than maxBlocks; extra entries are simply
                        // left behind when the loop condition stops. For example, maxBlocks 3 in a
                        // large vein gives the start plus the first two matching neighbours in
                        // OFFSETS order.
                        queue.add(neighbor);
                    }
                }
            }
        }

        return result;
    }

    /**
     * 判断方块是否符合条件。
     *
     * @param world      当前世界对象。
     * @param pos        方块位置。
     * @param targetBlock 目标方块。
     * @param miningMode 匹配模式。
     * @return 如果符合条件返回 true，否则返回 false。
     */
    private boolean matchesBlock(class_1937 world, class_2338 pos, class_2248 targetBlock, MiningMode miningMode) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();

        // PRECISE compares the block taken from the state by reference, so any states sharing that
        // block match. FUZZY passes the target first and the found block second to
        // BlockClassifier.isSimilar.
        return miningMode == MiningMode.PRECISE ? block == targetBlock : BlockClassifier.isSimilar(targetBlock, block);
    }
}
