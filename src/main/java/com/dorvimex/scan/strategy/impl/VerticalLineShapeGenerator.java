/*
 * Builds a straight vertical run of maxBlocks positions starting at the hit block, without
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
 * 垂直直线形状生成器
 * 负责生成垂直直线形状的方块位置
 */
public class VerticalLineShapeGenerator implements ShapeGenerator {

    @Override
    public List<BlockPos> generate(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode) {
        List<BlockPos> blocks = new ArrayList<>();
        BlockPos startPos = result.getBlockPos();

        Direction direction = result.getDirection();

        Direction destDirection;
        // A face that DirectionUtil calls horizontal gives no vertical direction, so sneaking
        // picks UP and otherwise DOWN. Any other face sends the run opposite that face, into the
        // block, so hitting the top face runs DOWN.
        if (DirectionUtil.isHorizontalDirection(direction)) {
            destDirection = player.isShiftKeyDown() ? Direction.UP : Direction.DOWN;
        }
        else {
            destDirection = direction.getOpposite();
        }
        
        // 生成指定数量的方块
        for (int i = 0; i < maxBlocks; i++) {
            // i starts at 0, so the hit block comes first; going DOWN from y 70 with maxBlocks 4
            // gives y 70, 69, 68 and 67.
            blocks.add(startPos.relative(destDirection, i));
        }
        
        return blocks;
    }
}
