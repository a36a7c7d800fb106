package com.dorvimex.scan.strategy;

import com.dorvimex.entity.MiningMode;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 形状生成器接口
 * 负责生成特定形状的方块位置，不进行方块匹配
 */
public interface ShapeGenerator {
    /**
     * 根据玩家位置和点击方块生成特定形状的方块位置列表
     * @param level 世界
     * @param player 玩家
     * @param result 射击结果
     * @param targetBlock 目标方块类型
     * @param maxBlocks 最大方块数量
     * @param miningMode 挖矿模式
     * @return 形状中的方块位置列表
     */
    List<BlockPos> generate(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode);
}
