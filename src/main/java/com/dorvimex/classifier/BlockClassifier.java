/*
 * Sorts blocks into BlockCategory values using rules read from a JSON file in the mod's config
 * folder, and decides whether two blocks count as alike. init must run first: it writes default
 * rules when the file is missing, loads the file into the shared config, then rebuilds the shared
 * RULES map from the category keys. classify and isSimilar read only RULES, while load and save
 * move config between memory and disk.
 */
package com.dorvimex.classifier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dorvimex.Quickmate;
import com.dorvimex.config.BlockCategoriesConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.FMLPaths;

public class BlockClassifier {

    private static final String FILE_NAME = "block-classifier.json";
    private static final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .serializeNulls()
            .create();
    /**
     * After init this is never null: load replaces it with an empty BlockCategoriesConfig whenever
     * reading fails.
     */
    private static BlockCategoriesConfig config;
    /**
     * Filled only by init. HashMap does not define its iteration order, so when a block matches
     * rules of two categories, classify returns whichever one comes first.
     */
    private static final Map<BlockCategory, CategoryRule> RULES = new HashMap<>();

    public static void init() {
        Path configDirPath = FMLPaths.CONFIGDIR.get().resolve(Quickmate.MODID);
        // 检查是否存在 ./config/quickmate 目录
        if (!configDirPath.toFile().exists()) {
            // 使用java 文件操作创建目录
            try {
                Files.createDirectories(configDirPath);
            } catch (IOException e) {
                Quickmate.LOGGER.error("[QuickMate] Configuration directory creation failed: {}", e.getMessage());
                e.fillInStackTrace();
            }
        }

        Path filePath = configDirPath.resolve(FILE_NAME);
        // Writing defaults first means the load below reads that file; if the write failed, load
        // falls back to an empty config.
        if (!filePath.toFile().exists()) {
            config = BlockCategoriesConfig.getDefault();
            save(filePath);
        }
        load(filePath);

        // Cleared first so a repeated init keeps no rules from an earlier file.
        RULES.clear();
        Map<String, CategoryRule> categories = getConfig().getCategories();
        for (Map.Entry<String, CategoryRule> entry : categories.entrySet()) {
            // Keys match enum names case-insensitively, e.g. "stone" gives STONE. A key naming no
            // category is skipped.
            BlockCategory blockCategory;
            try {
                blockCategory = BlockCategory.valueOf(entry.getKey().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                Quickmate.LOGGER.warn("[QuickMate] Unknown block category skipped: {}", entry.getKey());
                continue;
            }
            RULES.put(blockCategory, entry.getValue());
        }
    }

    public static BlockCategory classify(Block block) {
        BlockState blockState = block.defaultBlockState();
        // Only the path of the registry name is matched, so for minecraft:deepslate_iron_ore the
        // keywords see deepslate_iron_ore and never the namespace.
        String path = BuiltInRegistries.BLOCK.getKey(block).getPath().toLowerCase(Locale.ROOT);

        for (Map.Entry<BlockCategory, CategoryRule> entry : RULES.entrySet()) {
            BlockCategory category = entry.getKey();
            CategoryRule rule = entry.getValue();
            if (rule == null) {
                continue;
            }

            // Tags are tried before keywords within a rule, and each tag string is parsed again on
            // every call.
            if (rule.getTags() != null) {
                for (String tag : rule.getTags()) {
                    TagKey<Block> tagKey = TagKey.create(Registries.BLOCK, ResourceLocation.parse(tag));
                    if (blockState.is(tagKey)) {
                        return category;
                    }
                }
            }

            if (rule.getKeywords() != null) {
                for (String keyword : rule.getKeywords()) {
                    // Plain substring test: keyword ore matches deepslate_iron_ore, and an empty
                    // keyword matches every block.
                    if (path.contains(keyword.toLowerCase())) {
                        return category;
                    }
                }
            }
        }
        return BlockCategory.OTHER;
    }

    public static boolean isSimilar(Block block1, Block block2) {
        // The same block counts as similar even in OTHER, but two different OTHER blocks never do.
        if (block1 == block2) return true;
        BlockCategory category1 = classify(block1);
        BlockCategory category2 = classify(block2);
        if (category1 == BlockCategory.OTHER || category2 == BlockCategory.OTHER) {
            return false;   // 兜底类方块不比较
        }
        return category1 == category2;
    }

    public static void load(Path filePath) {
        try (BufferedReader reader = Files.newBufferedReader(filePath)) {
            // Gson yields null for an empty file; throwing here sends that case to the same
            // fallback as a parse error.
            config = gson.fromJson(reader, BlockCategoriesConfig.class);
            if (config == null) {
                throw new JsonParseException("the file is empty");
            }
            Quickmate.LOGGER.info("[QuickMate] Classification configuration loaded successfully");
        } catch (IOException | JsonParseException e) {
            Quickmate.LOGGER.error("[QuickMate] Classification configuration loading failed: {}", e.getMessage());
            config = new BlockCategoriesConfig();
            e.fillInStackTrace();
        }
    }

    public static void save(Path filePath) {
        try (Writer writer = Files.newBufferedWriter(filePath)) {
            // serializeNulls writes null fields as JSON null instead of leaving them out.
            gson.toJson(config, writer);
        } catch (IOException e) {
            Quickmate.LOGGER.error("[QuickMate] Failed to save classification configuration: {}", e.getMessage());
            e.fillInStackTrace();
        }
    }

    public static BlockCategoriesConfig getConfig() {
        return config;
    }
}
