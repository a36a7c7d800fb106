/*
 * Tests the block classifier on the default rules written at start, then edits
 * block-classifier.json on disk and posts ServerStartingEvent to reload it. All three tests share
 * one game directory and one loaded mod, so each test that rewrites the file restores the text it
 * read and reloads before it ends, leaving the defaults for later tests. Blocks are expected to
 * match by tag or by keyword, with OTHER for a block no rule matches.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvimex.classifier.BlockCategory;
import com.dorvimex.classifier.BlockClassifier;
import com.dorvimex.example.QuickmateExample;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The block classifier, loaded from block-classifier.json at each server start. */
class ClassifierTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        QuickmateExample.start(gameDir);
    }

    @Test
    void defaultRulesClassifyByTagOrKeyword() {
        assertEquals(BlockCategory.DIRT, BlockClassifier.classify(Blocks.GRASS_BLOCK));   // tag only
        assertEquals(BlockCategory.ORE, BlockClassifier.classify(Blocks.IRON_ORE));       // keyword only
        assertEquals(BlockCategory.WOOD, BlockClassifier.classify(Blocks.OAK_LOG));       // tag
        assertEquals(BlockCategory.WOOD, BlockClassifier.classify(Blocks.OAK_PLANKS));    // keyword
        assertEquals(BlockCategory.STONE, BlockClassifier.classify(Blocks.NETHERRACK));
        assertEquals(BlockCategory.LEAVES, BlockClassifier.classify(Blocks.OAK_LEAVES));
        assertEquals(BlockCategory.PLANTS, BlockClassifier.classify(Blocks.POPPY));
        assertEquals(BlockCategory.PLANTS, BlockClassifier.classify(Blocks.OAK_SAPLING));
        assertEquals(BlockCategory.LIQUID, BlockClassifier.classify(Blocks.LAVA));
        // Glass matches no default rule, so it falls to OTHER.
        assertEquals(BlockCategory.OTHER, BlockClassifier.classify(Blocks.GLASS));
    }

    @Test
    void otherIsSimilarOnlyToItself() {
        assertTrue(BlockClassifier.isSimilar(Blocks.STONE, Blocks.GRANITE));
        assertFalse(BlockClassifier.isSimilar(Blocks.STONE, Blocks.IRON_ORE));
        // Two OTHER blocks count as similar only when they are the same block: glass with glass
        // passes, glass with bedrock does not.
        assertTrue(BlockClassifier.isSimilar(Blocks.GLASS, Blocks.GLASS));
        assertFalse(BlockClassifier.isSimilar(Blocks.GLASS, Blocks.BEDROCK));
    }

    @Test
    void anEditedFileAppliesAtTheNextServerStart() throws Exception {
        Path file = gameDir.resolve("config/quickmate/block-classifier.json");
        String written = Files.readString(file);
        JsonObject root = JsonParser.parseString(written).getAsJsonObject();
        JsonObject categories = root.getAsJsonObject("categories");
        // Two rules change at once: ORE is removed and STONE gains the keyword glass.
        categories.remove("ORE");
        categories.getAsJsonObject("STONE").getAsJsonArray("keywords").add("glass");
        Files.writeString(file, root.toString());
        // An edit on disk has no effect until the next server start.
        assertEquals(BlockCategory.ORE, BlockClassifier.classify(Blocks.IRON_ORE));

        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        assertEquals(BlockCategory.OTHER, BlockClassifier.classify(Blocks.IRON_ORE));
        assertEquals(BlockCategory.STONE, BlockClassifier.classify(Blocks.GLASS));
        // The file still holds six categories after the reload, so loading does not write the
        // removed ORE back.
        assertEquals(6, JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("categories").size());

        // Restores the original text and reloads, so later tests see the defaults again.
        Files.writeString(file, written);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        assertEquals(BlockCategory.ORE, BlockClassifier.classify(Blocks.IRON_ORE));
    }

    @Test
    void anUnreadableFileOrAnUnknownCategoryDoesNotStopTheServerStart() throws Exception {
        Path file = gameDir.resolve("config/quickmate/block-classifier.json");
        String written = Files.readString(file);
        // Both an empty file and one cut off mid-object leave IRON_ORE as OTHER, so a failed read
        // drops the previous rules instead of keeping them, and the start still completes; text
        // labels the failing case.
        for (String text : List.of("", "{\"categories\": {")) {
            Files.writeString(file, text);
            NeoForge.EVENT_BUS.post(new ServerStartingEvent());
            assertEquals(BlockCategory.OTHER, BlockClassifier.classify(Blocks.IRON_ORE), text);
        }

        // A misspelled category is skipped; the others still apply.
        JsonObject root = JsonParser.parseString(written).getAsJsonObject();
        JsonObject categories = root.getAsJsonObject("categories");
        // Renaming ORE to ORES moves its rule under a name that matches no category.
        categories.add("ORES", categories.remove("ORE"));
        Files.writeString(file, root.toString());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        assertEquals(BlockCategory.OTHER, BlockClassifier.classify(Blocks.IRON_ORE));
        assertEquals(BlockCategory.STONE, BlockClassifier.classify(Blocks.GRANITE));

        // Restores and reloads the defaults for the tests that follow.
        Files.writeString(file, written);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }
}
