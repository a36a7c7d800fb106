/*
 * Holds the block-category rules as a map from a category name to a CategoryRule, under the JSON
 * key "categories". getDefault builds seven entries keyed by BlockCategory constant names. Each
 * rule takes two string lists: the first holds namespaced "minecraft:" ids and the second holds
 * plain name fragments. Either list may be empty, as in ORE, DIRT and LIQUID.
 */
package com.dorvimex.config;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.classifier.BlockCategory;
import com.dorvimex.classifier.CategoryRule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 方块分类配置
 * 用于定义方块的分类规则
 */
public class BlockCategoriesConfig {

    /**
     * Gson can build this class through its no-argument constructor, so JSON without a
     * "categories" key leaves this empty map in place.
     */
    @SerializedName("categories")
    private Map<String, CategoryRule> categories = new LinkedHashMap<>();

    /**
     * Returns the stored map itself, so changes a caller makes to it change this config.
     */
    public Map<String, CategoryRule> getCategories() {
        return categories;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setCategories(Map<String, CategoryRule> categories) {
        this.categories = categories;
    }

    /**
     * 获取默认配置
     */
    public static BlockCategoriesConfig getDefault() {
        BlockCategoriesConfig config = new BlockCategoriesConfig();

        // LinkedHashMap keeps insertion order, so iteration runs STONE, ORE, WOOD, DIRT, LEAVES,
        // PLANTS, LIQUID.
        Map<String, CategoryRule> categories = new LinkedHashMap<>();

        // 石头类型
        categories.put(BlockCategory.STONE.name(),
            new CategoryRule(
                List.of("minecraft:base_stone_overworld", "minecraft:base_stone_nether"),
                List.of("stone", "granite", "diorite", "andesite", "tuff")
            )
        );

        // 矿石类型
        categories.put(BlockCategory.ORE.name(),
            new CategoryRule(
                List.of(),
                List.of("ore", "raw_")
            )
        );

        // 木头类型
        categories.put(BlockCategory.WOOD.name(),
            new CategoryRule(
                List.of("minecraft:logs"),
                List.of("wood", "planks")
            )
        );

        // 泥土类型
        categories.put(BlockCategory.DIRT.name(),
            new CategoryRule(
                List.of("minecraft:dirt"),
                List.of()
            )
        );

        // 树叶类型
        categories.put(BlockCategory.LEAVES.name(),
            new CategoryRule(
                List.of("minecraft:leaves"),
                List.of()
            )
        );

        // 植物类型
        categories.put(BlockCategory.PLANTS.name(),
            new CategoryRule(
                List.of("minecraft:flowers", "minecraft:saplings"),
                List.of()
            )
        );

        // 液体
        categories.put(BlockCategory.LIQUID.name(),
            new CategoryRule(
                List.of(),
                List.of("water", "lava")
            )
        );

        config.setCategories(categories);
        return config;
    }
}
