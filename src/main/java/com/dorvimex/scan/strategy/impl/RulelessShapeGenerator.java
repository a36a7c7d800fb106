/*
 * Collects up to maxBlocks positions connected to the hit block, using a breadth-first flood fill
 * across all 26 face, edge and corner neighbours. generate spreads outward from the hit block and
 * asks matchesBlock whether each newly seen neighbour belongs, so nearer layers are taken before
 * farther ones. Unlike the line and stair generators, it reads the world to decide the shape
 * itself.
 */
package com.dorvimex.scan.strategy.impl;

import com.google.common.collect.Lists;
import com.dorvimex.classifier.BlockClassifier;
import com.dorvimex.entity.MiningMode;
import com.dorvimex.scan.strategy.ShapeGenerator;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 无规则形状生成器
 * 基于洪范思想（Flood fill）搜索当前方块一定数量的连通方块 <br>
 * 图中的方块没有任何形状限制，只要connected就会被加入列表中 <br>
 * 包含对角线
 */
public class RulelessShapeGenerator implements ShapeGenerator {
    /**
     * Built once: every offset in the 3x3x3 cube except the centre, which gives 26 entries.
     */
    private static final int[][] OFFSETS = createOffsets();

    private static int[][] createOffsets() {
        List<int[]> offsets = Lists.newArrayListWithCapacity(26);
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    offsets.add(new int[]{x, y, z});
                }
            }
        }
        return offsets.toArray(new int[0][]);
    }

    @Override
    public List<BlockPos> generate(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode) {
        // Math.max keeps a negative maxBlocks out of the capacity argument, which Guava rejects
        // when it is negative.
        List<BlockPos> blocks = Lists.newArrayListWithCapacity(Math.max(maxBlocks, 0));
        if (level == null || result == null || maxBlocks <= 0) {
            return blocks;
        }
        BlockPos startPos = result.getBlockPos();
        
        // 使用LongOpenHashSet存储已访问的BlockPos，避免创建BlockPos对象
        LongOpenHashSet visited = new LongOpenHashSet(maxBlocks);
        
        // 使用ArrayDeque作为队列，提高性能
        Queue<BlockPos> queue = new ArrayDeque<>();
        
        // 添加起始位置
        queue.add(startPos);
        // The start block is never tested by matchesBlock; ShapeScanStrategy filters it later like
        // every other position.
        visited.add(startPos.asLong());
        
        // The cap is checked only once per polled block, so the queue can hold more matches than
        // are returned. With maxBlocks 1, the start is returned but its 26 neighbours are still
        // read.
        while (!queue.isEmpty() && blocks.size() < maxBlocks) {
            BlockPos current = queue.poll();
            blocks.add(current);
            
            // 提取当前位置的坐标
            int baseX = current.getX();
            int baseY = current.getY();
            int baseZ = current.getZ();
            
            // 检查所有相邻位置
            for (int[] offset : OFFSETS) {
                int x = baseX + offset[0];
                int y = baseY + offset[1];
                int z = baseZ + offset[2];

                long packed = BlockPos.asLong(x, y, z);
                // Neighbours are marked visited before the match test, so a position that does not
                // match is read from the world only once and is not tested again from another
                // side.
                if (visited.add(packed)) {
                    BlockPos adjacent = new BlockPos(x, y, z);
                    if (matchesBlock(level, adjacent, targetBlock, miningMode)) {
                        queue.add(adjacent);
                    }
                }
            }
        }
        
        return blocks;
    }
    
    /**
     * 检查方块是否匹配目标方块
     * @param level 世界
     * @param pos 方块位置
     * @param targetBlock 目标方块类型
     * @param miningMode 挖矿模式
     * @return 如果匹配返回true，否则返回false
     */
    private boolean matchesBlock(Level level, BlockPos pos, Block targetBlock, MiningMode miningMode) {
        Block block = level.getBlockState(pos).getBlock();
        
        // 根据挖矿模式判断方块是否匹配
        if (miningMode == MiningMode.PRECISE) {
            return block == targetBlock;
        }
        
        return BlockClassifier.isSimilar(targetBlock, block);
    }
}
