/*
 * Handles an incoming scan result by replacing SelectionManager's whole selection with the
 * payload's list of positions.
 */
package com.dorvimex.client.network;

import com.dorvimex.client.manager.SelectionManager;
import com.dorvimex.entity.ScanResultPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * 扫描结果 S2C 数据包接收器
 * 处理服务端发送的扫描结果，并更新客户端选择管理器。
 */
@Environment(EnvType.CLIENT)
public class ScanResultS2CPacket {

    /**
     * 接收并处理扫描结果包。
     *
     * @param payload 接收到的数据载荷
     * @param context 网络上下文
     */
    public static void receive(ScanResultPayload payload, ClientPlayNetworking.Context context) {
        // The update goes to the client's executor rather than running inline, so the static
        // selection that SelectionRenderer reads changes on the client's own thread. An empty list
        // clears the drawn boxes.
        context.client().execute(() -> SelectionManager.setSelectedBlocks(payload.scannedBlocks()));
    }
}
