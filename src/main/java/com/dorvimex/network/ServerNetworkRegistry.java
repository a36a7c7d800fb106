package com.dorvimex.network;

import com.dorvimex.entity.ScanResultPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/**
 * 服务器端网络注册工具类。
 * <p>
 * 此类用于统一注册服务端的网络包接口，包括发送到客户端的网络包。
 * </p>
 */
public class ServerNetworkRegistry {

    /**
     * 注册服务端到客户端的 S2C 网络包。
     * <p>
     * 包括：
     * <ul>
     *     <li>{@link ScanResultPayload}：返回扫描结果。</li>
     * </ul>
     * </p>
     */
    public static void registerS2CPackets() {
        // 注册扫描结果数据包到客户端的接口
        PayloadTypeRegistry.playS2C().register(ScanResultPayload.ID, ScanResultPayload.CODEC);
    }
}
