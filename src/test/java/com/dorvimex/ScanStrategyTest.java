/*
 * Sends scan requests for each built-in shape and for one registered from outside, and checks the
 * positions the client ends up selecting. Each test starts in a new world with a 7x7x7 stone cube
 * round C and vein mining switched on, then places other blocks and sets the player's yaw before
 * scanning. The scan helper reads SelectionManager straight after sending, so it relies on the
 * request being handled and the selection returned before sendToServer returns.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvimex.client.gui.QuickmateConfigScreen;
import com.dorvimex.example.QuickmateExample;
import com.dorvimex.manager.SelectionManager;
import com.dorvimex.network.payload.ScanRequestPayload;
import com.dorvimex.network.payload.VeinMineActivePayload;
import com.dorvimex.scan.ScanStrategyFactory;
import com.dorvimex.scan.strategy.VeinScanStrategy;
import com.dorvimex.scan.strategy.impl.ShapeScanStrategy;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each shape, the match modes and the strategy API, through scan requests. */
class ScanStrategyTest {

    private static final BlockPos C = new BlockPos(0, 64, 0);
    private static final float EAST = 270;
    private static final float NORTH = 180;

    @TempDir
    static Path gameDir;

    private ServerPlayer player;

    @BeforeAll
    static void start() {
        QuickmateExample.start(gameDir);
    }

    /** A 7x7x7 cube of stone round C; the player is vein mining. */
    @BeforeEach
    void joinWorld() {
        player = QuickmateExample.joinWorld();
        for (int x = -3; x <= 3; x++)
            for (int y = -3; y <= 3; y++)
                for (int z = -3; z <= 3; z++) set(Blocks.STONE, C.offset(x, y, z));
        // Every test starts with vein mining switched on through the client's payload.
        ClientPacketDistributor.sendToServer(new VeinMineActivePayload(true));
    }

    private void set(Block block, BlockPos pos) {
        player.level().setBlock(pos, block.defaultBlockState(), 3);
    }

    private List<BlockPos> scan(String strategy, BlockPos pos, Direction face, int maxBlocks, String mode) {
        // Aims the player at pos first, then sends the strategy name, face, cap and mode in one
        // request.
        QuickmateExample.lookAt(pos, face);
        ClientPacketDistributor.sendToServer(new ScanRequestPayload(pos, face, strategy, maxBlocks, mode));
        return SelectionManager.getSelectedBlocks();
    }

    private List<BlockPos> scan(String strategy, Direction face, int maxBlocks) {
        return scan(strategy, C, face, maxBlocks, "PRECISE");
    }

    /**
     * Builds the nine positions center + a*A + b*B for a and b in -1..1; for example A=(1,0,0) and
     * B=(0,1,0) give the upright square across X and Y.
     */
    private static Set<BlockPos> square(BlockPos center, int ax, int ay, int az, int bx, int by, int bz) {
        Set<BlockPos> square = new java.util.HashSet<>();
        for (int a = -1; a <= 1; a++)
            for (int b = -1; b <= 1; b++) square.add(center.offset(a * ax + b * bx, a * ay + b * by, a * az + b * bz));
        return square;
    }

    @Test
    void rulelessTakesConnectedBlocksWithDiagonalsNearestFirstUpToMaxBlocks() {
        // diagonal touches C along an edge and far touches diagonal at a corner; apart, three
        // blocks east, touches neither, so it is left out.
        BlockPos diagonal = C.offset(1, 1, 0);
        BlockPos far = C.offset(2, 2, 1);
        BlockPos apart = C.offset(3, 0, 0);
        for (BlockPos pos : List.of(C, diagonal, far, apart)) set(Blocks.IRON_ORE, pos);
        assertEquals(List.of(C, diagonal, far), scan("ruleless", C, Direction.UP, 64, "PRECISE"));
        // With maxBlocks 2 the farthest block is cut, and the nearest stay first.
        assertEquals(List.of(C, diagonal), scan("ruleless", C, Direction.UP, 2, "PRECISE"));
    }

    @Test
    void linesRunFromTheClickedFaceOrThePlayersFacing() {
        player.setYRot(EAST);
        // Facing east, the NORTH face gives a line toward +Z, away from the face; the UP face
        // falls back to the facing, +X.
        assertEquals(List.of(C, C.offset(0, 0, 1), C.offset(0, 0, 2)), scan("horizontal_line", Direction.NORTH, 3));
        assertEquals(List.of(C, C.offset(1, 0, 0), C.offset(2, 0, 0)), scan("horizontal_line", Direction.UP, 3));

        // The vertical line runs down from a side face or the top face, and up from the bottom
        // face.
        assertEquals(List.of(C, C.below(1), C.below(2)), scan("vertical_line", Direction.WEST, 3));
        assertEquals(List.of(C, C.below(1), C.below(2)), scan("vertical_line", Direction.UP, 3));
        assertEquals(List.of(C, C.above(1), C.above(2)), scan("vertical_line", Direction.DOWN, 3));
        // Sneaking turns the side-face line upward.
        player.setShiftKeyDown(true);
        assertEquals(List.of(C, C.above(1), C.above(2)), scan("vertical_line", Direction.WEST, 3));
    }

    @Test
    void stairsStepForwardAndDownOrUp() {
        player.setYRot(EAST);
        // Stairs step one block along the facing, +X here, and one down or up each step, whatever
        // face is clicked.
        assertEquals(List.of(C, C.offset(1, -1, 0), C.offset(2, -2, 0)), scan("stair_down", Direction.UP, 3));
        assertEquals(List.of(C, C.offset(1, 1, 0), C.offset(2, 2, 0)), scan("stair_up", Direction.NORTH, 3));
    }

    @Test
    void squaresStandAcrossTheFacingOrLieInTheFacePlane() {
        player.setYRot(NORTH);
        // place_3x3 ignores the face: facing north the square spans X and Y, facing east Z and Y;
        // nine positions come back despite maxBlocks 1.
        assertEquals(square(C, 1, 0, 0, 0, 1, 0), Set.copyOf(scan("place_3x3", Direction.UP, 1)));
        player.setYRot(EAST);
        assertEquals(square(C, 0, 0, 1, 0, 1, 0), Set.copyOf(scan("place_3x3", Direction.NORTH, 1)));

        // tunnel_3x3 follows the face: UP lies flat in X and Z, EAST stands across Y and Z, SOUTH
        // across X and Y.
        assertEquals(square(C, 1, 0, 0, 0, 0, 1), Set.copyOf(scan("tunnel_3x3", Direction.UP, 1)));
        assertEquals(square(C, 0, 1, 0, 0, 0, 1), Set.copyOf(scan("tunnel_3x3", Direction.EAST, 1)));
        assertEquals(square(C, 1, 0, 0, 0, 1, 0), Set.copyOf(scan("tunnel_3x3", Direction.SOUTH, 1)));
    }

    @Test
    void positionsThatDoNotMatchAreDropped() {
        set(Blocks.AIR, C.below(1));
        set(Blocks.GRANITE, C.below(2));
        // Air and granite are skipped but do not end the line: C.below(3) is still reached, and
        // only matching positions are kept.
        assertEquals(List.of(C, C.below(3)), scan("vertical_line", Direction.UP, 4));
    }

    @Test
    void preciseKeepsTheBlockAndFuzzyItsCategoryButNeverOther() {
        set(Blocks.GRANITE, C.below(1));
        // PRECISE with stone clicked drops granite; FUZZY keeps it, since both classify as STONE.
        assertEquals(List.of(C), scan("vertical_line", Direction.UP, 2));
        assertEquals(List.of(C, C.below(1)), scan("vertical_line", C, Direction.UP, 2, "FUZZY"));

        set(Blocks.IRON_ORE, C);
        set(Blocks.COAL_ORE, C.below(1));
        // Iron and coal ore share ORE, so FUZZY keeps both.
        assertEquals(List.of(C, C.below(1)), scan("vertical_line", C, Direction.UP, 3, "FUZZY"));

        set(Blocks.GLASS, C);
        set(Blocks.BEDROCK, C.below(1));
        set(Blocks.GLASS, C.below(2));
        // Glass and bedrock are both OTHER, yet bedrock is dropped: OTHER matches only the same
        // block, as ClassifierTest shows.
        assertEquals(List.of(C, C.below(2)), scan("vertical_line", C, Direction.UP, 3, "FUZZY"));
    }

    @Test
    void anotherModsStrategyIsListedUsedAndReplacedByName() {
        assertEquals("ruleless", ScanStrategyFactory.getDefaultStrategy().getName());
        int builtIn = ScanStrategyFactory.getStrategies().size();

        // A lambda generator registered with a name and a translation key adds one strategy to the
        // list.
        ScanStrategyFactory.register("column_of_two", "scan.othermod.column_of_two",
                (level, p, hit, block, max, mode) -> List.of(hit.getBlockPos(), hit.getBlockPos().above(1)));
        assertEquals(builtIn + 1, ScanStrategyFactory.getStrategies().size());
        assertEquals(List.of(C, C.above(1)), scan("column_of_two", Direction.UP, 64));

        // The config screen's shape button cycles through it.
        Minecraft.getInstance().setScreen(new QuickmateConfigScreen(null));
        Button shape = (Button) Minecraft.getInstance().screen.children().stream()
                .filter(w -> w.getMessage().getString().startsWith("Shape: ")).findFirst().orElseThrow();
        List<String> labels = new ArrayList<>();
        // builtIn + 1 presses reach every strategy once, wherever the new one falls in the cycle.
        for (int i = 0; i <= builtIn; i++) {
            shape.onPress();
            labels.add(shape.getMessage().getString());
        }
        // The expected label is the translation key text itself.
        assertTrue(labels.contains("Shape: scan.othermod.column_of_two"), labels.toString());

        VeinScanStrategy replacement = new ShapeScanStrategy(
                (level, p, hit, block, max, mode) -> List.of(hit.getBlockPos().below(1)), "column_of_two", "scan.othermod.column_of_two");
        // Registering under a name already taken replaces the old strategy: the count stays
        // builtIn + 1 and lookups return the new instance.
        ScanStrategyFactory.register(replacement);
        assertEquals(builtIn + 1, ScanStrategyFactory.getStrategies().size());
        assertSame(replacement, ScanStrategyFactory.getStrategy("column_of_two"));
        assertEquals(List.of(C.below(1)), scan("column_of_two", Direction.UP, 64));
    }
}
