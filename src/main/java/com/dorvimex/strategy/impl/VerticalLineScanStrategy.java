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
 * 垂直线扫描策略类，用于生成垂直方向扫描的方块列表。
 * <p>
 * 该类实现了 {@link ShapeGenerator} 接口，用于生成矿脉连锁挖掘的垂直线扫描方块。
 * </p>
 * <p>
 * 提供的功能：
 * <ul>
 *     <li>生成垂直方向扫描方块的位置列表。</li>
 *     <li>根据目标方块命中的面和玩家是否潜行，动态调整扫描方向。</li>
 *     <li>根据最大方块数限制生成方块位置列表。</li>
 * </ul>
 * </p>
 */
public class VerticalLineScanStrategy implements ShapeGenerator {

    /**
     * 生成垂直线扫描方向的方块位置。
     * <p>
     * 如果命中面是水平方向，则根据玩家是否潜行决定垂直扫描方向；
     * 否则使用命中面的反方向。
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

        // 根据命中面确定垂直方向：若是水平面则根据玩家是否下蹲确定方向
        class_2350 direction = ScanDirectionUtil.isHorizontalFace(face)
                ? (player.method_5715() ? class_2350.field_11036 : class_2350.field_11033)
                : face.method_10153();

        // 生成垂直方向的方块列表
        for (int i = 0; i < maxBlocks; i++) {
            result.add(startPos.method_10079(direction, i));
        }
        return result;
    }
}
