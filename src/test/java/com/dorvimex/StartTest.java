/*
 * Starts the host on a fresh directory and checks what start-up registers and writes. It checks
 * which payload ids each direction has, the key mappings as name and default key code in the order
 * they were added, and the block-classifier JSON with its seven categories.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorvimex.example.QuickmateExample;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The host loads the mod and posts the start-up events. */
class StartTest {

    @TempDir
    Path gameDir;

    @Test
    void startRegistersPayloadsAndKeysAndWritesTheClassifierFile() throws Exception {
        QuickmateExample.start(gameDir);

        // Three payloads go from client to server and one from server to client.
        assertEquals(Set.of(id("vein_mine_active"), id("scan_request"), id("config_sync")), PayloadRegistrar.TO_SERVER.keySet());
        assertEquals(Set.of(id("scan_result")), PayloadRegistrar.TO_CLIENT.keySet());
        // describe joins each mapping's name and default key code; list order is the order of
        // registration.
        assertEquals(java.util.List.of("key.quickmate.config=86", "key.quickmate.veinmine=96"),
                Minecraft.getInstance().keyMappings.stream().map(StartTest::describe).toList());

        // The file is written relative to the game directory passed to start.
        Path classifier = gameDir.resolve("config/quickmate/block-classifier.json");
        JsonObject categories = JsonParser.parseString(Files.readString(classifier)).getAsJsonObject().getAsJsonObject("categories");
        assertEquals(Set.of("STONE", "ORE", "WOOD", "DIRT", "LEAVES", "PLANTS", "LIQUID"), categories.keySet());
        // Compared as JSON text, so the order of the keywords counts.
        assertEquals("[\"ore\",\"raw_\"]", categories.getAsJsonObject("ORE").get("keywords").toString());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(Quickmate.MODID, path);
    }

    private static String describe(KeyMapping key) {
        return key.getName() + "=" + key.getDefaultKey().value();
    }
}
