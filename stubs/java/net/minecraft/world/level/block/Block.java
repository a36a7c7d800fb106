// Stand-in for Minecraft's Block (the game is not served here): a registered block type with its
// destroy speed and block tags; dropping its resources records the drop in the level.
package net.minecraft.world.level.block;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    /** A negative destroy speed makes the block unbreakable; tags are "namespace:path". */
    public Block(String id, float destroySpeed, String... tags) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse(id), this);
        Set<ResourceLocation> tagSet = Arrays.stream(tags).map(ResourceLocation::parse).collect(Collectors.toSet());
        defaultState = new BlockState(this, destroySpeed, tagSet);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, Object blockEntity, Player player, ItemStack tool) {
        level.drops.add(new Level.Drop(pos, state.getBlock()));
    }

    @Override
    public String toString() {
        return BuiltInRegistries.BLOCK.getKey(this).toString();
    }
}
