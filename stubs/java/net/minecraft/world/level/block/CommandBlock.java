// Stand-in for Minecraft's CommandBlock (the game is not served here): a game-master block.
package net.minecraft.world.level.block;

public class CommandBlock extends Block implements GameMasterBlock {
    public CommandBlock(String id, float destroySpeed) {
        super(id, destroySpeed);
    }
}
