// Stand-in for Minecraft's GameMasterBlock (the game is not served here): blocks only operators may break.
package net.minecraft.world.level.block;

public interface GameMasterBlock {
}
