// Stand-in for NeoForge's PacketDistributor (not served here): sends to the one client this host
// runs, when it is the given player's.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        LocalPlayer client = Minecraft.getInstance().player;
        if (client != null && client.server == player) {
            PayloadRegistrar.deliver(PayloadRegistrar.TO_CLIENT, payload, client);
        }
    }
}
