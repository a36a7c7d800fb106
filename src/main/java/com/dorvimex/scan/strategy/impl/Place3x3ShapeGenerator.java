package com.dorvimex.scan.strategy.impl;

import com.google.common.collect.Lists;
import com.dorvimex.entity.MiningMode;
import com.dorvimex.scan.strategy.ShapeGenerator;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 立着的 3x3 形状生成器
 * <p>
 * 以点击的方块为中心，生成一个垂直的 3x3 平面，平面横跨玩家的水平朝向，与命中面无关。
 * maxBlocks 未使用。
 * </p>
 */
public class Place3x3ShapeGenerator implements ShapeGenerator {

    @Override
    public List<BlockPos> generate(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode) {
        List<BlockPos> blocks = Lists.newArrayList();
        // Facing east or west gives a plane along Z, facing north or south a plane along X.
        Tunnel3x3ShapeGenerator.addVerticalPlane(blocks, result.getBlockPos(), player.getDirection().getAxis() == Direction.Axis.X);
        return blocks;
    }
}
