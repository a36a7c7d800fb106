/*
 * Handles the client's config sync payload on the server by storing that player's creative-mode
 * item-drop setting in VeinMineManager, keyed by the sender's UUID.
 */
package com.dorvimex.network;

import com.dorvimex.entity.ConfigSyncPayload;
import com.dorvimex.manager.VeinMineManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class ConfigSyncC2SPacket {
    public static void receive(ConfigSyncPayload payload, ServerPlayNetworking.Context context) {
        VeinMineManager.setDropItemsInCreative(
                context.player().method_5667(),
                payload.dropItemsInCreative());
    }
}
