/*
 * Tests the vein-mine key on the client and the scan requests it triggers on the server.
 * Payloads.record sets up, once for the class, lists of the active, scan-request and scan-result
 * payloads sent; joinWorld empties them before each test. The tests move the view with lookAt,
 * tick the client, and compare those lists with SelectionManager's client selection and
 * VeinMineManager's server state. Other tests send payloads straight to the server to check its
 * answers without the key.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvimex.example.QuickmateExample;
import com.dorvimex.manager.KeyBindingManager;
import com.dorvimex.manager.SelectionManager;
import com.dorvimex.manager.VeinMineManager;
import com.dorvimex.network.payload.ScanRequestPayload;
import com.dorvimex.network.payload.ScanResultPayload;
import com.dorvimex.network.payload.VeinMineActivePayload;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The vein-mine key and the selection preview. */
class VeinMineKeyTest {

    /**
     * ORE and OTHER_ORE differ in both x and y, so they touch only by an edge.
     */
    private static final BlockPos ORE = new BlockPos(0, 60, 0);
    private static final BlockPos OTHER_ORE = new BlockPos(1, 61, 0);
    /**
     * Coal beside ORE: a precise scan leaves it out, and a fuzzy one takes it.
     */
    private static final BlockPos COAL = new BlockPos(-1, 60, 0);

    @TempDir
    static Path gameDir;

    /**
     * Static because the recording is set up once in start; cleared per test in joinWorld.
     */
    private static List<VeinMineActivePayload> activeSent;
    private static List<ScanRequestPayload> requestsSent;
    private static List<ScanResultPayload> resultsSent;

    private ServerPlayer player;

    @BeforeAll
    static void start() {
        QuickmateExample.start(gameDir);
        activeSent = Payloads.record(VeinMineActivePayload.TYPE);
        requestsSent = Payloads.record(ScanRequestPayload.TYPE);
        resultsSent = Payloads.record(ScanResultPayload.TYPE);
    }

    @BeforeEach
    void joinWorld() {
        player = QuickmateExample.joinWorld();
        place(Blocks.IRON_ORE, ORE, OTHER_ORE);
        place(Blocks.COAL_ORE, COAL);
        activeSent.clear();
        requestsSent.clear();
        resultsSent.clear();
    }

    @AfterEach
    void releaseKey() {
        KeyBindingManager.VEIN_MINE_KEY.setDown(false);
        QuickmateExample.tick(1);
    }

    private void place(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) player.level().setBlock(pos, block.defaultBlockState(), 3);
    }

    @Test
    void keySendsOnePayloadPerPressAndReleaseAndReleaseClearsTheSelection() {
        QuickmateExample.lookAt(ORE, Direction.UP);
        KeyBindingManager.VEIN_MINE_KEY.setDown(true);
        QuickmateExample.tick(4);
        // After four ticks there is still one payload: only the press is sent, not each tick held.
        assertEquals(List.of(new VeinMineActivePayload(true)), activeSent);
        assertTrue(VeinMineManager.isVeinMineActive(player.getUUID()));
        assertEquals(List.of(ORE, OTHER_ORE), SelectionManager.getSelectedBlocks());

        KeyBindingManager.VEIN_MINE_KEY.setDown(false);
        QuickmateExample.tick(3);
        assertEquals(List.of(new VeinMineActivePayload(true), new VeinMineActivePayload(false)), activeSent);
        assertFalse(VeinMineManager.isVeinMineActive(player.getUUID()));
        // The release sends false, ends the server's active state and empties the client
        // selection.
        assertEquals(List.of(), SelectionManager.getSelectedBlocks());
    }

    @Test
    void previewSendsAChangedTargetOnEverySecondTickAndKeepsTheServersList() {
        QuickmateExample.lookAt(ORE, Direction.NORTH);
        KeyBindingManager.VEIN_MINE_KEY.setDown(true);
        QuickmateExample.tick(1);
        // No request on the first tick; the target is sent only on every second tick.
        assertEquals(0, requestsSent.size());
        QuickmateExample.tick(1);
        // The request carries the target, the face looked at, the strategy, 64 and the mode,
        // exactly as constructed here.
        assertEquals(List.of(new ScanRequestPayload(ORE, Direction.NORTH, "ruleless", 64, "PRECISE")), requestsSent);
        assertEquals(List.of(new ScanResultPayload(List.of(ORE, OTHER_ORE))), resultsSent);
        assertEquals(List.of(ORE, OTHER_ORE), SelectionManager.getSelectedBlocks());
        // The server keeps the same list and the target's block state.
        assertEquals(List.of(ORE, OTHER_ORE), VeinMineManager.getState(player.getUUID()).getBlocks());
        assertEquals(Blocks.IRON_ORE.defaultBlockState(), VeinMineManager.getState(player.getUUID()).getTargetBlockState());

        // An unchanged target sends nothing more.
        QuickmateExample.tick(4);
        assertEquals(1, requestsSent.size());

        QuickmateExample.lookAt(COAL, Direction.UP);
        QuickmateExample.tick(1);
        // A new target waits for the next second tick: one tick after lookAt, nothing is sent yet.
        assertEquals(1, requestsSent.size());
        QuickmateExample.tick(1);
        assertEquals(2, requestsSent.size());
        assertEquals(List.of(COAL), SelectionManager.getSelectedBlocks());

        // Looking at air clears the selection without asking the server.
        QuickmateExample.lookAt(new BlockPos(5, 60, 5), Direction.UP);
        QuickmateExample.tick(2);
        // Air sends no request, and the selection empties at the second tick.
        assertEquals(2, requestsSent.size());
        assertEquals(List.of(), SelectionManager.getSelectedBlocks());
    }

    @Test
    void serverAnswersOnlyAnActivePlayerAndFallsBackOnUnknownNames() {
        QuickmateExample.lookAt(ORE, Direction.UP);
        ClientPacketDistributor.sendToServer(new ScanRequestPayload(ORE, Direction.UP, "ruleless", 64, "PRECISE"));
        // Sent before any active payload, the request gets no result and no state is stored.
        assertEquals(List.of(), resultsSent);
        assertEquals(List.of(), VeinMineManager.getState(player.getUUID()).getBlocks());

        ClientPacketDistributor.sendToServer(new VeinMineActivePayload(true));
        ClientPacketDistributor.sendToServer(new ScanRequestPayload(ORE.above(1), Direction.UP, "ruleless", 64, "PRECISE"));
        // ORE.above(1) is (0,61,0), which holds no block, so an empty list comes back.
        assertEquals(List.of(new ScanResultPayload(List.of())), resultsSent);

        // An unknown strategy scans ruleless (the connected ores), an unknown mode as PRECISE (no coal).
        ClientPacketDistributor.sendToServer(new ScanRequestPayload(ORE, Direction.UP, "no_such_shape", 64, "sloppy"));
        // The result is applied to the client selection when it arrives, which is checked here.
        assertEquals(List.of(ORE, OTHER_ORE), SelectionManager.getSelectedBlocks());
        // The mode is read case-insensitively.
        ClientPacketDistributor.sendToServer(new ScanRequestPayload(ORE, Direction.UP, "ruleless", 64, "fuzzy"));
        // Fuzzy mode takes the coal too, giving ORE, COAL, OTHER_ORE.
        assertEquals(List.of(ORE, COAL, OTHER_ORE), SelectionManager.getSelectedBlocks());
    }

    @Test
    void aTargetOutOfReachIsAnsweredEmptyWithoutAScan() {
        // Twenty blocks along z from ORE, which the player is looking at.
        BlockPos farOre = ORE.offset(0, 0, 20);
        place(Blocks.IRON_ORE, farOre);
        QuickmateExample.lookAt(ORE, Direction.UP);
        ClientPacketDistributor.sendToServer(new VeinMineActivePayload(true));
        ClientPacketDistributor.sendToServer(new ScanRequestPayload(farOre, Direction.UP, "ruleless", 64, "PRECISE"));
        // An empty result is returned without a scan, and the server list stays empty.
        assertEquals(List.of(new ScanResultPayload(List.of())), resultsSent);
        assertEquals(List.of(), VeinMineManager.getState(player.getUUID()).getBlocks());
    }
}
