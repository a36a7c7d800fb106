/*
 * Tests breaking the first ore of a selected five-ore iron vein through
 * QuickmateExample.breakBlock. selectVein must run before a break so that the server's
 * PlayerVeinState holds the list; tests then check which blocks turned to air, the drops recorded
 * on the level, the chat messages, and the state left in VeinMineManager. Each test rejoins and
 * places the vein again. releaseKey releases the key and restores the two shared settings. It
 * saves them, because saving also sends the creative-drop setting to the server.
 */
package com.dorvimex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.entity.PlayerVeinState;
import com.dorvimex.example.QuickmateExample;
import com.dorvimex.manager.KeyBindingManager;
import com.dorvimex.manager.VeinMineManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Breaking a selected vein, the creative-drop sync and logout. */
class VeinMineBreakTest {

    /** A connected vein of five iron ores; the first is the one mined. */
    private static final List<BlockPos> VEIN = List.of(new BlockPos(0, 60, 0), new BlockPos(1, 60, 0),
            new BlockPos(2, 61, 0), new BlockPos(2, 62, 1), new BlockPos(0, 59, -1));
    /**
     * The block the player looks at and breaks; the other four are broken by the mod.
     */
    private static final BlockPos MINED = VEIN.get(0);

    @TempDir
    static Path gameDir;

    /**
     * A single shared instance, so changes made in one test must be undone in releaseKey.
     */
    private final QuickmateConfig config = QuickmateConfig.getInstance();
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeAll
    static void start() {
        QuickmateExample.start(gameDir);
    }

    @BeforeEach
    void joinWorld() {
        player = QuickmateExample.joinWorld();
        level = player.level();
        VEIN.forEach(pos -> level.setBlock(pos, Blocks.IRON_ORE.defaultBlockState(), 3));
    }

    @AfterEach
    void releaseKey() {
        KeyBindingManager.VEIN_MINE_KEY.setDown(false);
        QuickmateExample.tick(1);
        config.setShowNotification(true);
        config.setDropItemsInCreative(false);
        // Saving pushes the restored creative-drop setting to the server state as well.
        config.save();
    }

    /** Holds the vein-mine key on the mined ore until the server has the selection. */
    private void selectVein() {
        QuickmateExample.lookAt(MINED, Direction.UP);
        KeyBindingManager.VEIN_MINE_KEY.setDown(true);
        QuickmateExample.tick(2);
        // Checks the server's list, not the client's preview; the break acts on the server's list.
        assertEquals(VEIN.size(), VeinMineManager.getState(player.getUUID()).getBlocks().size());
    }

    private List<BlockPos> dropped() {
        // Positions in the order the drops were made.
        return level.drops.stream().map(Level.Drop::pos).toList();
    }

    private List<String> messages() {
        return player.messages.stream().map(Component::getString).toList();
    }

    private void set(Block block, BlockPos pos) {
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    @Test
    void survivalBreakTakesTheVeinAndClearsTheList() {
        selectVein();
        QuickmateExample.breakBlock(player, MINED);

        VEIN.forEach(pos -> assertTrue(level.getBlockState(pos).isAir(), pos + " is gone"));
        // One drop per block: the mined one is the game's, the other four the mod's.
        assertEquals(VEIN.size(), level.drops.size());
        // Five drops, one per vein position, with no position twice.
        assertEquals(Set.copyOf(VEIN), Set.copyOf(dropped()));
        // The count in the message includes the mined block.
        assertEquals(List.of("Vein mined 5 blocks"), messages());

        PlayerVeinState state = VeinMineManager.getState(player.getUUID());
        assertEquals(List.of(), state.getBlocks());
        assertNull(state.getTargetBlockPos());
        assertNull(state.getTargetBlockState());
        // The chain count is 4, the blocks broken besides the mined one.
        assertEquals(VEIN.size() - 1, state.getChainCount());
        // The key is still held, so the player stays active although the list was emptied.
        assertTrue(VeinMineManager.isVeinMineActive(player.getUUID()));

        // A second break, with no new selection, breaks only its own block.
        set(Blocks.IRON_ORE, new BlockPos(5, 60, 5));
        set(Blocks.IRON_ORE, new BlockPos(5, 60, 6));
        QuickmateExample.breakBlock(player, new BlockPos(5, 60, 5));
        assertFalse(level.getBlockState(new BlockPos(5, 60, 6)).isAir());
        // Still one message: the lone break sends no notification.
        assertEquals(1, messages().size());
    }

    @Test
    void listedBlocksThatMayNotBeBrokenAreSkipped() {
        selectVein();
        set(Blocks.AIR, VEIN.get(1));
        set(Blocks.BEDROCK, VEIN.get(2));
        set(Blocks.COMMAND_BLOCK, VEIN.get(3));
        BlockPos outsideBorder = new BlockPos(40, 60, 0);
        set(Blocks.IRON_ORE, outsideBorder);
        // Puts (40,60,0) outside the border, while the vein near the origin stays inside.
        level.worldBorder = 30;
        // A copy of the server's five, plus the two extra positions, is written back as the list,
        // skipping the scan.
        List<BlockPos> listed = new ArrayList<>(VeinMineManager.getState(player.getUUID()).getBlocks());
        listed.add(outsideBorder);
        listed.add(new BlockPos(0, 320, 0));  // above the build height: not loaded
        VeinMineManager.setBlocks(player.getUUID(), listed);
        QuickmateExample.breakBlock(player, MINED);

        // Only the last listed ore and the mined block drop; air, bedrock, the command block, the
        // outside-border ore and the unloaded position are all skipped.
        assertEquals(List.of(VEIN.get(4), MINED), dropped());
        assertEquals(Blocks.BEDROCK, level.getBlockState(VEIN.get(2)).getBlock());
        assertEquals(Blocks.COMMAND_BLOCK, level.getBlockState(VEIN.get(3)).getBlock());
        assertEquals(Blocks.IRON_ORE, level.getBlockState(outsideBorder).getBlock());
        // The chain count is 1, counting only the one extra block broken.
        assertEquals(1, VeinMineManager.getState(player.getUUID()).getChainCount());
    }

    @Test
    void noNotificationWhenSwitchedOff() {
        config.setShowNotification(false);
        selectVein();
        QuickmateExample.breakBlock(player, MINED);
        // The vein is still broken; only the message is missing.
        assertTrue(level.getBlockState(VEIN.get(1)).isAir());
        assertEquals(List.of(), messages());
    }

    @Test
    void creativeDropsOnlyWithTheSyncedSetting() {
        player.setGameMode(GameType.CREATIVE);
        selectVein();
        QuickmateExample.breakBlock(player, MINED);
        VEIN.forEach(pos -> assertTrue(level.getBlockState(pos).isAir()));
        // In creative, with the setting off, nothing drops, the mined block included.
        assertEquals(List.of(), level.drops);

        // Saving in a world sends the setting to the server; then the mined block drops too.
        config.setDropItemsInCreative(true);
        config.save();
        // The server side changes at once on save, before any tick.
        assertTrue(VeinMineManager.getState(player.getUUID()).isDropItemsInCreative());
        QuickmateExample.tick(2);  // the client sees the air, so the restored vein is a new target
        VEIN.forEach(pos -> set(Blocks.IRON_ORE, pos));
        QuickmateExample.tick(2);
        QuickmateExample.breakBlock(player, MINED);
        assertEquals(VEIN.size(), level.drops.size());
        // Here the mined block's drop is recorded first.
        assertEquals(MINED, dropped().get(0));
    }

    @Test
    void creativeBreaksUnbreakableBlocksAndGameMasterBlocksOnlyWithPermission() {
        player.setGameMode(GameType.CREATIVE);
        selectVein();
        set(Blocks.BEDROCK, VEIN.get(1));
        set(Blocks.COMMAND_BLOCK, VEIN.get(2));
        QuickmateExample.breakBlock(player, MINED);
        // Creative breaks bedrock in the list.
        assertTrue(level.getBlockState(VEIN.get(1)).isAir());
        // Without a permission level, the command block stays.
        assertEquals(Blocks.COMMAND_BLOCK, level.getBlockState(VEIN.get(2)).getBlock());

        // At level 2, the same command block is broken when listed.
        player.setPermissionLevel(2);
        set(Blocks.IRON_ORE, MINED);
        // The list is set directly, so no new scan is needed after the earlier break.
        VeinMineManager.setBlocks(player.getUUID(), List.of(MINED, VEIN.get(2)));
        QuickmateExample.breakBlock(player, MINED);
        assertTrue(level.getBlockState(VEIN.get(2)).isAir());
    }

    @Test
    void logoutForgetsThePlayer() {
        selectVein();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertFalse(VeinMineManager.isVeinMineActive(player.getUUID()));
        // After logout, the state returned has an empty list.
        assertEquals(List.of(), VeinMineManager.getState(player.getUUID()).getBlocks());
    }
}
