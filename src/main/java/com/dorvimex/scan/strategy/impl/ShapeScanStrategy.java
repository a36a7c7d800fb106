/*
 * Turns any ShapeGenerator into a VeinScanStrategy: scan first asks the generator for a set of
 * candidate positions, then keeps only those whose block matches the target under the mining mode.
 * The name and translation key are fixed when the object is built and supply getName, getKey and
 * getDisplayName.
 */
package com.dorvimex.scan.strategy.impl;

import com.dorvimex.classifier.BlockClassifier;
import com.dorvimex.entity.MiningMode;
import com.dorvimex.scan.strategy.ShapeGenerator;
import com.dorvimex.scan.strategy.VeinScanStrategy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 基于形状的扫描策略
 * 组合ShapeGenerator，负责生成特定形状的方块位置，并过滤出符合条件的方块
 */
public class ShapeScanStrategy implements VeinScanStrategy {
    private final ShapeGenerator generator;
    private final String name;
    private final String translateKey;
    
    public ShapeScanStrategy(ShapeGenerator generator, String name, String translateKey) {
        this.generator = generator;
        this.name = name;
        this.translateKey = translateKey;
    }
    
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getKey() {
        return this.translateKey;
    }

    @Override
    public MutableComponent getDisplayName() {
        // Creates a new translatable component from the key on each call, so callers can style or
        // append to it without affecting other callers.
        return Component.translatable(getKey());
    }

    @Override
    public List<BlockPos> scan(Level level, Player player, BlockHitResult result, Block targetBlock, int maxBlocks, MiningMode miningMode) {
        // 委派给形状生成策略获取形状列表
        List<BlockPos> shape = generator.generate(level, player, result, targetBlock, maxBlocks, miningMode);
        
        List<BlockPos> blocks = new ArrayList<>();
        
        // 遍历形状中的每个方块，检查是否符合条件
        for (BlockPos pos : shape) {
            BlockState blockState = level.getBlockState(pos);
            
            // 精准模式下只返回与目标方块完全相同的方块
            // 非精准模式下返回与目标方块相似的方块
            boolean matches = miningMode == MiningMode.PRECISE ? blockState.getBlock() == targetBlock
                : BlockClassifier.isSimilar(targetBlock, blockState.getBlock());
            // 检查方块是否符合条件
            if (matches) {
                blocks.add(pos);
            }
        }
        
        return blocks;
    }
}
