// Stand-in for Minecraft's Level (the game is not served here): block states kept by position
// (unset is air), the build height as the loaded part, a world border for interaction, and the
// drops that breaking blocks left. No chunks, entities, ticking or world generation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks;
    public final List<Drop> drops = new ArrayList<>();
    /** Positions whose |x| or |z| reach this are outside the border. */
    public int worldBorder = 29_999_984;

    /** With another level, shares its blocks, as the client's copy of the server's world. */
    protected Level(Level shared) {
        blocks = shared == null ? new HashMap<>() : shared.blocks;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos.immutable(), state);
        return true;
    }

    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= -64 && pos.getY() < 320;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return Math.abs(pos.getX()) < worldBorder && Math.abs(pos.getZ()) < worldBorder;
    }

    public record Drop(BlockPos pos, Block block) {
    }
}
