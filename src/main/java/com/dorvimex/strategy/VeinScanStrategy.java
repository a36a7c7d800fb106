package com.dorvimex.strategy;

import com.dorvimex.enums.MiningMode;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3965;

/**
 * VeinScanStrategy 接口用于定义扫描策略的行为。
 * <p>
 * 该接口提供了扫描策略的基本方法，包括策略的名称、本地化翻译键和显示名称，同时为扫描方法的实现提供抽象。
 * </p>
 * <p>
 * 子类通过实现 {@link #scan} 方法提供具体的扫描逻辑，响应不同的挖矿模式、目标方块和玩家信息。
 * </p>
 */
public interface VeinScanStrategy {

    /**
     * 返回策略的唯一名称。
     * <p>
     * 策略名称用于标识具体扫描方式。
     * </p>
     *
     * @return 策略名称。
     */
    String getName();

    /**
     * 返回策略的本地化翻译键值。
     * <p>
     * 用于在图形界面中显示策略名称的本地化翻译键值。
     * </p>
     *
     * @return 本地化翻译键。
     */
    String getTranslateKey();

    /**
     * 返回待显示的策略名称。
     * <p>
     * 返回本地化后的文本，用于在用户界面中显示策略名称。
     * </p>
     *
     * @return 本地化策略名称。
     */
    class_2561 getDisplayName();

    /**
     * 扫描可连锁挖掘的方块。
     * <p>
     * 该方法根据指定的扫描模式、目标方块和最大方块数量，返回符合条件的方块坐标列表。
     * </p>
     *
     * @param world      当前世界对象，表示玩家所在的游戏世界。
     * @param player     触发扫描的玩家对象。
     * @param hitResult  玩家击中方块的结果，用于确定扫描的起始点。
     * @param targetBlock 目标方块，作为扫描的基础方块。
     * @param maxBlocks  最大扫描方块数量，表示扫描返回结果的上限。
     * @param miningMode 匹配模式（{@link MiningMode#PRECISE} 或 {@link MiningMode#FUZZY}）。
     * @return 符合条件的方块位置列表。
     */
    List<class_2338> scan(class_1937 world,
                        class_1657 player,
                        class_3965 hitResult,
                        class_2248 targetBlock,
                        int maxBlocks,
                        MiningMode miningMode);
}
