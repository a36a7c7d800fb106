package com.dorvimex.strategy;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3965;

/**
 * ShapeGenerator 接口用于定义生成特定形状方块的策略。
 * <p>
 * 该接口提供了生成特定形状的方法，子类可以根据不同的逻辑实现多种形状生成策略。
 * </p>
 * <p>
 * 提供的功能：
 * <ul>
 *     <li>基于玩家位置和目标方块命中结果生成形状。</li>
 *     <li>根据提供的最大方块数限制生成的形状范围。</li>
 * </ul>
 * </p>
 */
public interface ShapeGenerator {

    /**
     * 根据指定参数生成形状的方块位置。
     * <p>
     * 此方法根据玩家视角、目标方块命中信息和最大方块数限制，生成一个特定形状的方块位置列表。
     * </p>
     *
     * @param player 玩家对象。
     * @param hitResult 玩家命中的目标方块结果。
     * @param maxBlocks 生成形状范围的最大方块数。
     * @return 包含形状范围内所有方块位置的列表。
     */
    List<class_2338> generate(
            class_1657 player,
            class_3965 hitResult,
            int maxBlocks
    );
}
