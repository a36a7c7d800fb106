package com.dorvimex.strategy.impl;

import com.google.common.collect.Lists;
import com.dorvimex.strategy.ShapeGenerator;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;

/**
 * 向上阶梯式扫描策略类，用于生成阶梯式向上扫描的方块位置。
 * <p>
 * 该类实现了 {@link ShapeGenerator} 接口，用于生成矿脉连锁挖掘的阶梯式向上扫描方块。
 * </p>
 * <p>
 * 提供的功能：
 * <ul>
 *     <li>基于玩家视角方向生成阶梯向上扫描方块列表。</li>
 *     <li>阶梯扫描方块的生成基于命中的目标方块和最大方块数量限制。</li>
 * </ul>
 * </p>
 */
public class StairUpStrategy implements ShapeGenerator {

    /**
     * 生成阶梯式方向向上扫描的方块位置。
     *
     * @param player    玩家对象。
     * @param hitResult 玩家命中的目标方块结果。
     * @param maxBlocks 扫描方块的最大数量。
     * @return 阶梯扫描方块的位置列表。
     */
    @Override
    public List<class_2338> generate(class_1657 player, class_3965 hitResult, int maxBlocks) {
        List<class_2338> result = Lists.newArrayList();
        class_2338 startPos = hitResult.method_17777();
        class_2350 direction = player.method_5735();

        // 生成阶梯式方向向上扫描的方块列表
        for (int i = 0; i < maxBlocks; i++) {
            result.add(startPos.method_10079(direction, i).method_10086(i));
        }
        return result;
    }
}
