// Stand-in for Minecraft's ServerLevel (the game is not served here).
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(null);
    }
}
