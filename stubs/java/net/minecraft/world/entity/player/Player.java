// Stand-in for Minecraft's Player (the game is not served here): id, level, position, facing and
// sneaking.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    private final UUID uuid;
    /** Feet position; the eyes are 1.62 above it. */
    protected double x, y, z;
    private float yRot;
    private boolean shiftKeyDown;

    protected Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }
}
