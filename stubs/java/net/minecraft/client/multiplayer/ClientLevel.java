// Stand-in for Minecraft's ClientLevel (the game is not served here): the client's view of the
// integrated server's world, sharing its blocks.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(server);
    }
}
