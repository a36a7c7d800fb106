// Stand-in for Minecraft's BlockState (the game is not served here): one state per block type.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    private final float destroySpeed;
    private final Set<ResourceLocation> tags;

    public BlockState(Block block, float destroySpeed, Set<ResourceLocation> tags) {
        this.block = block;
        this.destroySpeed = destroySpeed;
        this.tags = tags;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    /**
     * Only Blocks.AIR counts as air here; in Minecraft, cave air and void air count as air too.
     */
    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag.location());
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return destroySpeed;
    }
}
