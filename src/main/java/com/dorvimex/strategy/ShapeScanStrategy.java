package com.dorvimex.strategy;

import com.google.common.collect.Lists;
import com.dorvimex.classifier.BlockClassifier;
import com.dorvimex.enums.MiningMode;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

/**
 * 通用形状扫描策略类
 * <p>
 * 该类通过传入的 {@link ShapeGenerator} 动态生成扫描形状，
 * 并根据指定的 {@link MiningMode} 判断生成的方块是否符合目标方块的规则，
 * 支持精确匹配和模糊匹配两种挖矿模式。
 * </p>
 */
public class ShapeScanStrategy implements VeinScanStrategy {


    private final ShapeGenerator generator; // 用于实际生成扫描形状的生成器

    private final String name;              // 扫描策略的唯一名称
    private final String translateKey;      // 扫描策略的本地化显示键值

    /**
     * 构造函数，初始化扫描策略。
     *
     * @param name         策略名称
     * @param translateKey 策略本地化显示键
     * @param generator    形状生成器
     */
    public ShapeScanStrategy(String name, String translateKey, ShapeGenerator generator) {
        this.generator = generator;
        this.name = name;
        this.translateKey = translateKey;
    }

    /**
     * 获取策略的唯一名称。
     *
     * @return 策略名称
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * 获取策略的本地化显示键。
     *
     * @return 本地化显示键
     */
    @Override
    public String getTranslateKey() {
        return translateKey;
    }

    /**
     * 获取策略的本地化名称。
     *
     * @return 本地化的策略名称
     */
    @Override
    public class_2561 getDisplayName() {
        return class_2561.method_43471(getTranslateKey());
    }

    /**
     * 执行扫描逻辑。
     * <p>
     * 根据形状生成器生成候选方块列表，并根据挖矿模式：
     * <ul>
     *   <li>{@link MiningMode#PRECISE}：仅匹配完全相同的方块</li>
     *   <li>{@link MiningMode#FUZZY}：根据规则进行模糊匹配</li>
     * </ul>
     * </p>
     *
     * @param world      World 对象
     * @param player     执行挖矿的玩家
     * @param hitResult  玩家点击的方块信息
     * @param targetBlock 目标方块
     * @param maxBlocks  最大扫描方块数量
     * @param miningMode 挖矿模式（PRECISE 或 FUZZY）
     * @return 扫描到的方块列表
     */
    @Override
    public List<class_2338> scan(class_1937 world, class_1657 player, class_3965 hitResult, class_2248 targetBlock, int maxBlocks, MiningMode miningMode) {
        List<class_2338> shape = generator.generate(player, hitResult, maxBlocks); // 生成候选方块列表
        List<class_2338> result = Lists.newArrayList();

        // 遍历候选方块
        for (class_2338 pos : shape) {
            class_2680 state = world.method_8320(pos);
            boolean matches = miningMode == MiningMode.PRECISE
                    ? state.method_26204() == targetBlock  // 精确匹配
                    : BlockClassifier.isSimilar(targetBlock, state.method_26204()); // 模糊匹配

            if (matches) {
                result.add(pos);
            }
        }
        return result;
    }
}
