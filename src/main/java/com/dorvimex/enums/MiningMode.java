package com.dorvimex.enums;

import net.minecraft.class_2561;

/**
 * 匹配模式枚举类，用于定义挖掘时的方块匹配模式。
 * <p>
 * - {@link #PRECISE}：精确匹配，仅针对完全相同的方块。
 * - {@link #FUZZY}：模糊匹配，根据自定义规则针对相似的方块。
 * </p>
 */
public enum MiningMode {

    /**
     * 精确匹配模式。
     * 仅针对与目标方块完全相同的方块进行挖掘。
     */
    PRECISE("config.quickmate.match_mode.precise", "config.quickmate.match_mode.precise.description"),

    /**
     * 模糊匹配模式。
     * 根据自定义规则针对与目标方块相似的方块进行挖掘。
     */
    FUZZY("config.quickmate.match_mode.fuzzy", "config.quickmate.match_mode.fuzzy.description");

    private final String displayName; // 配置中显示的名称
    private final String description; // 配置中的描述

    /**
     * 构造函数，初始化匹配模式的属性。
     *
     * @param displayName 模式的显示名称
     * @param description 模式的描述
     */
    MiningMode(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    /**
     * 返回匹配模式的本地化名称。
     *
     * @return 本地化的显示名称
     */
    public class_2561 getDisplayName() {
        return class_2561.method_43471(displayName);
    }

    /**
     * 返回匹配模式的本地化描述。
     *
     * @return 本地化的描述
     */
    public class_2561 getDescription() {
        return class_2561.method_43471(description);
    }

    /**
     * 切换到下一个匹配模式。
     * <p>
     * 当前模式循环切换到枚举中的下一个值。
     * </p>
     *
     * @return 下一个匹配模式
     */
    public MiningMode next() {
        return values()[(this.ordinal() + 1) % values().length];
    }
}
