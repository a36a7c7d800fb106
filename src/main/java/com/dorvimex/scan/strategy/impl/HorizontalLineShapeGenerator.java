/*
 * Builds a straight horizontal run of maxBlocks positions starting at the hit block, without
 * checking what any of those blocks are.
 */
package com.dorvimex.scan.strategy.impl;

import com.dorvimex.entity.MiningMode;
import com.dorvimex.scan.strategy.ShapeGenerator;
import com.dorvimex.util.DirectionUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 水平直线形状生成器
 * 负责生成水平直线形状的方块位置
 */
public class HorizontalLineShapeGenerator implements ShapeGenerator {

    @Override
    public List<BlockPos> generate(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode) {
        List<BlockPos> blocks = new ArrayList<>();
        BlockPos startPos = result.getBlockPos();
        Direction direction = result.getDirection();
        

        // A hit on a face that DirectionUtil calls vertical gives no horizontal direction, so the
        // player's facing is used instead; otherwise the run goes opposite the hit face, away from
        // the player. For example, hitting a north face gives SOUTH.
        Direction destDirection = DirectionUtil.isVerticalDirection(direction) ? player.getDirection() : direction.getOpposite();
        
        // 生成指定数量的方块
        for (int i = 0; i < maxBlocks; i++) {
            // i starts at 0, so the hit block comes first; SOUTH with maxBlocks 3 gives start, one
            // south, two south, and maxBlocks of zero or less gives an empty list.
            blocks.add(startPos.relative(destDirection, i));
        }
        
        return blocks;
    }
}
