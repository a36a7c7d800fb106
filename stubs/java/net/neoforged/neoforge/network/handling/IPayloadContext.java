// Stand-in for NeoForge's IPayloadContext (not served here): the player on the receiving side's
// end of the connection (the sender on the server, the client's own player on the client).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();
}
