package com.dorvimex.config;

import com.dorvimex.classifier.CategoryRule;

import java.util.Map;

/**
 * 方块分类配置
 * 用于定义哪些方块属于同一类别
 */
public class BlockClassifierConfig {

   /**
    * 分类规则映射 key: 规则名称 value: CategoryRule
    */
   public Map<String, CategoryRule> categories;
}
