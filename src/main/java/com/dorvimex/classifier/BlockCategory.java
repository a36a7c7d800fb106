package com.dorvimex.classifier;

/**
 * 方块分类类型枚举
 *
 * <p>用于将Minecraft方块按类型进行分类，以便在连锁挖矿中判断方块是否相似。
 *
 * <p><b>分类策略：</b>
 * <p>根据配置文件中每个分类的规则，通过方块标签（Tags）或注册名关键字确定分类，
 * 未匹配任何规则的方块归为兜底类(OTHER)。
 * <ul>
 *   <li><b>STONE</b> — 石材类</li>
 *   <li><b>ORE</b> — 矿石类</li>
 *   <li><b>WOOD</b> — 木材类</li>
 *   <li><b>DIRT</b> — 泥土沙砾</li>
 *   <li><b>LEAVES</b> — 树叶</li>
 *   <li><b>PLANTS</b> — 植物材料</li>
 *   <li><b>LIQUID</b> — 液体</li>
 * </ul>
 */
public enum BlockCategory {
    // 石材类
    STONE,

    // 矿石类
    ORE,

    // 木材类
    WOOD,

    // 泥土类
    DIRT,

    // 植物类(树叶)
    LEAVES,

    // 植物类
    PLANTS,

    // 液体 (水、岩浆)
    LIQUID,

    // 其他 (兜底)
    OTHER
}
