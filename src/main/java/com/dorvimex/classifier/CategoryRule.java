/*
 * Pairs a category's block tags with its registry-name keywords; the constructor stores the given
 * lists as they are, and the getters return those same lists.
 */
package com.dorvimex.classifier;

import java.util.List;

/**
 * 分类规则
 *
 * <p>一个分类的匹配规则：方块标签（如 "minecraft:logs"）与注册名关键字（如 "ore"），
 * 由 Gson 读写于 block-classifier.json。</p>
 */
public class CategoryRule {

    /** 方块标签 */
    private List<String> tags;

    /** 注册名关键字 */
    private List<String> keywords;

    public CategoryRule(List<String> tags, List<String> keywords) {
        this.tags = tags;
        this.keywords = keywords;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getKeywords() {
        return keywords;
    }
}
