/*
 * Defines the two match modes. Each mode holds a name key and a description key, and the getters
 * wrap them as translatable Components on every call. next() cycles through the modes in
 * declaration order.
 */
package com.dorvimex.entity;

import net.minecraft.network.chat.Component;

/**
 * 匹配模式枚举
 *
 * <p>定义方块匹配的两种模式：
 * - PRECISE（精准）
 * - FUZZY（模糊）</p>
 */
public enum MiningMode {
    /**
     * 精准模式
     */
    PRECISE("config.quickmate.match_mode.precise", "config.quickmate.match_mode.precise.description"),

    /**
     * 模糊模式
     */
    FUZZY("config.quickmate.match_mode.fuzzy", "config.quickmate.match_mode.fuzzy.description");

    private final String displayName;
    private final String description;

    MiningMode(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    /**
     * 获取显示名称
     *
     * @return 可翻译组件
     */
    public Component getDisplayName() {
        return Component.translatable(displayName);
    }

    /**
     * 获取描述
     *
     * @return 可翻译组件
     */
    public Component getDescription() {
        return Component.translatable(description);
    }

    /**
     * 获取下一个匹配模式（循环切换）
     *
     * @return 下一个匹配模式
     */
    public MiningMode next() {
        // Ordinal plus one, modulo the count, wraps around: PRECISE (0) gives 1, which is FUZZY,
        // and FUZZY (1) gives 2 % 2 = 0, which is PRECISE.
        return MiningMode.values()[(ordinal() + 1) % MiningMode.values().length];
    }
}
