// Stand-in for Minecraft's ServerPlayer (the game is not served here): game mode, operator
// permission, reach, and the action-bar messages shown to the player, kept so they can be read.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public final List<Component> messages = new ArrayList<>();
    private int permissionLevel;

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void setGameMode(GameType gameType) {
        gameMode.gameType = gameType;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean isCreative() {
        return gameMode.gameType == GameType.CREATIVE;
    }

    /** Adventure and spectator players may not break blocks. */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameType) {
        return gameType == GameType.ADVENTURE || gameType == GameType.SPECTATOR;
    }

    /**
     * Whether the nearest point of the block's cube is closer to the eyes than the block
     * interaction range (4.5, creative 5) plus the given distance.
     */
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double eyeY = y + 1.62;
        double dx = Math.max(0, Math.max(pos.getX() - x, x - pos.getX() - 1));
        double dy = Math.max(0, Math.max(pos.getY() - eyeY, eyeY - pos.getY() - 1));
        double dz = Math.max(0, Math.max(pos.getZ() - z, z - pos.getZ() - 1));
        double range = (isCreative() ? 5 : 4.5) + distance;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    /** Creative operators (permission level 2 or more) only. */
    public boolean canUseGameMasterBlocks() {
        return isCreative() && permissionLevel >= 2;
    }

    public ItemStack getMainHandItem() {
        return ItemStack.EMPTY;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
    }
}
