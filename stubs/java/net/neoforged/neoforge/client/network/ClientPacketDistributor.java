// Stand-in for NeoForge's ClientPacketDistributor (not served here): sends from the client's
// player to its player on the integrated server.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().player.server);
    }
}
