/*
 * Tests that a selected coal vein replaces the vanilla block highlight with a line outline.
 * selectVein rebuilds a three-block vein before each test, holds the vein-mine key for two ticks
 * and clears the recorded vertices. Each test then posts the highlight event, checking whether it
 * was cancelled, and the after-entities render event, counting what reached the buffer source.
 * releaseKey releases the key and turns the selection box back on, because the game and its config
 * are started once for the whole class.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.example.QuickmateExample;
import com.dorvimex.manager.KeyBindingManager;
import com.dorvimex.manager.SelectionManager;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The selection outline in place of the block highlight. */
class SelectionRendererTest {

    /**
     * selectVein asserts that the selection equals this list in this order, and the first block is
     * the one looked at.
     */
    private static final List<BlockPos> VEIN = List.of(new BlockPos(3, 60, 7), new BlockPos(4, 60, 7), new BlockPos(4, 61, 8));

    @TempDir
    static Path gameDir;

    /**
     * The client's shared buffer source; its drawn list keeps every vertex written, which is what
     * the tests count.
     */
    private final MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
    private ServerPlayer player;

    @BeforeAll
    static void start() {
        QuickmateExample.start(gameDir);
    }

    @BeforeEach
    void selectVein() {
        player = QuickmateExample.joinWorld();
        VEIN.forEach(pos -> player.level().setBlock(pos, Blocks.COAL_ORE.defaultBlockState(), 3));
        QuickmateExample.lookAt(VEIN.get(0), Direction.UP);
        KeyBindingManager.VEIN_MINE_KEY.setDown(true);
        // Two ticks let the client send its scan request and receive the server's list, as the
        // preview test in VeinMineKeyTest shows.
        QuickmateExample.tick(2);
        assertEquals(VEIN, SelectionManager.getSelectedBlocks());
        // Cleared so that only vertices from this test's own renderFrame calls are counted.
        buffers.drawn.clear();
    }

    @AfterEach
    void releaseKey() {
        KeyBindingManager.VEIN_MINE_KEY.setDown(false);
        QuickmateExample.tick(1);
        // The config is a shared instance, so the switch turned off in one test is restored here.
        QuickmateConfig.getInstance().setShowSelectionBox(true);
    }

    private boolean highlightCancelled() {
        // A cancelled event means the mod suppressed the vanilla highlight for this frame.
        return NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block()).isCanceled();
    }

    private void renderFrame() {
        // With the camera at the origin, drawn coordinates equal world coordinates, so block
        // (3,60,7) has a corner at (3,60,7).
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent.AfterEntities(new Camera(new Vec3(0, 0, 0)), new PoseStack()));
    }

    @Test
    void aSelectionReplacesTheHighlightWithTwelveEdgesPerBlock() {
        assertTrue(highlightCancelled());
        renderFrame();
        // Each block has 12 edges of 2 vertices, so 24 per block and 72 for the three.
        assertEquals(24 * VEIN.size(), buffers.drawn.size());
        // The first block's 24 vertices lie on its 8 corners.
        Set<List<Float>> corners = buffers.drawn.subList(0, 24).stream()
                .map(v -> List.of(v.x(), v.y(), v.z())).collect(Collectors.toSet());
        assertEquals(8, corners.size());
        // The block at (3,60,7) spans to (4,61,8), so these are its lowest and highest corners.
        assertTrue(corners.contains(List.of(3f, 60f, 7f)) && corners.contains(List.of(4f, 61f, 8f)));
        // Both ends of each edge carry its direction as the normal, which the lines type draws along.
        for (int i = 0; i < buffers.drawn.size(); i += 2) {
            // Vertices come in pairs, one pair per edge.
            MultiBufferSource.Vertex from = buffers.drawn.get(i), to = buffers.drawn.get(i + 1);
            List<Float> direction = List.of(to.x() - from.x(), to.y() - from.y(), to.z() - from.z());
            // For example, the edge from (3,60,7) to (4,60,7) carries the normal (1,0,0).
            assertEquals(direction, List.of(from.normalX(), from.normalY(), from.normalZ()));
            assertEquals(direction, List.of(to.normalX(), to.normalY(), to.normalZ()));
        }
    }

    @Test
    void airInTheSelectionIsSkipped() {
        player.level().setBlock(VEIN.get(1), Blocks.AIR.defaultBlockState(), 3);
        renderFrame();
        // The selection still lists three blocks, but only two are drawn: 48 vertices.
        assertEquals(24 * (VEIN.size() - 1), buffers.drawn.size());
    }

    @Test
    void nothingIsDrawnWithTheBoxOffOrNoSelection() {
        QuickmateConfig.getInstance().setShowSelectionBox(false);
        // With the box switched off, the highlight stays even though the selection is not empty.
        assertFalse(highlightCancelled());
        renderFrame();
        assertEquals(0, buffers.drawn.size());

        QuickmateConfig.getInstance().setShowSelectionBox(true);
        // The second half checks the other case, with the box on but an empty selection.
        SelectionManager.clear();
        assertFalse(highlightCancelled());
        renderFrame();
        assertEquals(0, buffers.drawn.size());
    }
}
