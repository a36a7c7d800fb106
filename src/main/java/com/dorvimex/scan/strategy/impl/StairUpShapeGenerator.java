/*
 * Builds a staircase that goes up from the hit block along the player's horizontal facing; which
 * face was hit does not matter.
 */
package com.dorvimex.scan.strategy.impl;

import com.dorvimex.entity.MiningMode;
import com.dorvimex.scan.strategy.ShapeGenerator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 上楼梯形状生成器
 * 负责生成上楼梯形状的方块位置
 */
public class StairUpShapeGenerator implements ShapeGenerator {

    @Override
    public List<BlockPos> generate(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode) {
        List<BlockPos> blocks = new ArrayList<>();
        BlockPos startPos = result.getBlockPos();
        Direction direction = player.getDirection();
        
        // 生成上楼梯形状：每沿玩家朝向前进1格，向上移动1格
        for (int i = 0; i < maxBlocks; i++) {
            // Step i moves i blocks forward and i blocks up. Facing east from (0,64,0) with
            // maxBlocks 3 gives (0,64,0), (1,65,0) and (2,66,0).
            blocks.add(startPos.relative(direction, i).above(i));
        }
        
        return blocks;
    }
}
