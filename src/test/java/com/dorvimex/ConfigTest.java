/*
 * Checks how QuickmateConfig reads quickmate.json: a first start writes the defaults, a present
 * file is read field by field, an unreadable or incomplete file falls back to defaults, and
 * setMaxBlocks clamps. Only the ordered first test loads the mod; the others point FMLPaths at
 * their own directory and build a QuickmateConfig directly.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.entity.MiningMode;
import com.dorvimex.example.QuickmateExample;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The client's config file. The first test makes the instance, as the first start does. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigTest {

    /**
     * Not static, so each test gets its own directory and writes its own file.
     */
    @TempDir
    Path gameDir;

    @Test
    @Order(1)
    void firstStartWritesTheDefaults() throws Exception {
        // Loading the mod is what writes the file, so reading it right after checks the
        // first-start output.
        QuickmateExample.start(gameDir);
        String written = Files.readString(gameDir.resolve("config/quickmate/quickmate.json"));
        // Compared as parsed JSON, so key order and spacing do not matter.
        assertEquals(JsonParser.parseString("""
                {"veinMiningEnabled": true, "maxBlocks": 64, "miningMode": "PRECISE", "showNotification": true,
                 "scanStrategy": "ruleless", "showSelectionBox": true, "dropItemsInCreative": false}"""),
                JsonParser.parseString(written));
        assertEquals(64, QuickmateConfig.getInstance().getMaxBlocks());
    }

    @Test
    void aPresentFileIsReadAsWritten() throws Exception {
        // Sets the config path without loading the mod, so the constructor below reads from this
        // directory.
        FMLPaths.loadAbsolutePaths(gameDir);
        Path file = gameDir.resolve("config/quickmate/quickmate.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, """
                {"veinMiningEnabled": false, "maxBlocks": 12, "miningMode": "FUZZY", "showNotification": false,
                 "scanStrategy": "tunnel_3x3", "showSelectionBox": false, "dropItemsInCreative": true}""");
        // The constructor reads the file at once; the getters then return the loaded values.
        QuickmateConfig config = new QuickmateConfig();
        assertFalse(config.isVeinMiningEnabled());
        assertEquals(12, config.getMaxBlocks());
        assertEquals(MiningMode.FUZZY, config.getMiningMode());
        assertFalse(config.isShowNotification());
        assertEquals("tunnel_3x3", config.getScanStrategyInstance().getName());
        assertFalse(config.isShowSelectionBox());
        assertTrue(config.isDropItemsInCreative());

        // Without dropItemsInCreative the default stays; an unknown strategy name falls back to ruleless.
        Files.writeString(file, """
                {"veinMiningEnabled": true, "maxBlocks": 64, "miningMode": "PRECISE", "showNotification": true,
                 "scanStrategy": "gone", "showSelectionBox": true}""");
        config = new QuickmateConfig();
        // With dropItemsInCreative absent it stays false while the other keys load.
        assertFalse(config.isDropItemsInCreative());
        assertEquals("ruleless", config.getScanStrategyInstance().getName());
    }

    @Test
    void anUnreadableFileKeepsTheDefaults() throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        Path file = gameDir.resolve("config/quickmate/quickmate.json");
        Files.createDirectories(file.getParent());
        // Empty, cut short, a key missing, an unknown mode.
        for (String text : List.of("", "{\"maxBlocks\": 12,", "{\"veinMiningEnabled\": false}",
                "{\"veinMiningEnabled\": true, \"maxBlocks\": 64, \"miningMode\": \"SLOPPY\"}")) {
            // Each case is expected to leave maxBlocks at 64 and the mode PRECISE; the text goes
            // into the failure message.
            Files.writeString(file, text);
            QuickmateConfig config = new QuickmateConfig();
            assertEquals(64, config.getMaxBlocks(), text);
            assertEquals(MiningMode.PRECISE, config.getMiningMode(), text);
        }
    }

    @Test
    void maxBlocksIsClampedByTheSetter() {
        FMLPaths.loadAbsolutePaths(gameDir);
        QuickmateConfig config = new QuickmateConfig();
        // The bounds are 1 to 256: 0 becomes 1, 300 becomes 256, and 100 stays as set.
        config.setMaxBlocks(0);
        assertEquals(1, config.getMaxBlocks());
        config.setMaxBlocks(300);
        assertEquals(256, config.getMaxBlocks());
        config.setMaxBlocks(100);
        assertEquals(100, config.getMaxBlocks());
    }
}
