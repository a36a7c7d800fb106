package com.dorvimex.strategy.impl;

import com.google.common.collect.Lists;
import com.dorvimex.strategy.ShapeGenerator;
import com.dorvimex.util.ScanDirectionUtil;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;

/**
 * 水平线扫描策略类，用于生成水平线扫描的方块位置。
 * <p>
 * 该类实现了 {@link ShapeGenerator} 接口，用于生成矿脉连锁挖掘的水平线扫描方块。
 * </p>
 * <p>
 * 提供的功能：
 * <ul>
 *     <li>生成水平线方向的扫描方块列表。</li>
 *     <li>基于玩家视角方向和目标命中方块，确定扫描方向。</li>
 *     <li>根据最大方块数限制生成方块列表。</li>
 * </ul>
 * </p>
 */
public class HorizontalLineScanStrategy implements ShapeGenerator {

    /**
     * 生成水平线方向的扫描方块位置。
     * <p>
     * 该方法根据命中结果中的面和玩家的视角方向，确定扫描方块的方向，并生成基于最大方块数的水平线方块列表。
     * </p>
     *
     * @param player    玩家对象。
     * @param hitResult 玩家命中的目标方块结果。
     * @param maxBlocks 扫描方块的最大数量。
     * @return 扫描方块的位置列表。
     */
    @Override
    public List<class_2338> generate(class_1657 player, class_3965 hitResult, int maxBlocks) {
        List<class_2338> result = Lists.newArrayList();
        class_2338 startPos = hitResult.method_17777();
        class_2350 face = hitResult.method_17780();
        // 根据命中面确定扫描方向：若是垂直面则基于玩家视角，否则使用命中面的反方向
        class_2350 direction = ScanDirectionUtil.isVerticalFace(face) ? player.method_5735() : face.method_10153();

        // 生成水平线方向的方块列表
        for (int i = 0; i < maxBlocks; i++) {
            result.add(startPos.method_10079(direction, i));
        }
        return result;
    }
}
