/*
 * Registers ScanResultS2CPacket.receive as the global client handler for ScanResultPayload.ID.
 * This is the path by which scan results sent by the server reach SelectionManager.
 */
package com.dorvimex.client.network;

import com.dorvimex.entity.ScanResultPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * 客户端网络注册器
 * 负责注册客户端端的 S2C (Server to Client) 包接收器。
 */
@Environment(EnvType.CLIENT)
public class ClientNetworkRegistry {

    /**
     * 注册所有从服务端发往客户端的网络包处理器。
     */
    public static void registerS2CPackets() {
        ClientPlayNetworking.registerGlobalReceiver(
                ScanResultPayload.ID,
                ScanResultS2CPacket::receive);
    }
}
