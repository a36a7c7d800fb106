package com.dorvimex.scan.strategy;

import com.dorvimex.entity.MiningMode;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 视线扫描策略接口
 * 定义根据给定方块和扫描条件返回要扫描的方块位置的方法
 * 不同的视线策略负责生成不同形状的方块位置，并过滤出符合条件的方块
 * 扫描策略可以只负责生成扫描列表，而不需要将这个扫描列表破坏的功能
 */
public interface VeinScanStrategy {
    
    /**
     * 获取策略名称
     * @return 策略名称
     */
    String getName();
    /**
     * Translation key; ShapeScanStrategy builds getDisplayName from it with
     * Component.translatable.
     */
    String getKey();
    public MutableComponent getDisplayName();
    
    /**
     * 根据给定的方块和扫描条件返回要扫描的方块位置列表
     * @param level 世界
     * @param player 玩家
     * @param result 射击结果
     * @param targetBlock 目标方块类型
     * @param maxBlocks 最大方块数量
     * @param miningMode 挖矿模式
     * @return 要扫描的方块位置列表
     */
    public List<BlockPos> scan(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode);
}
