package com.dorvimex.network;

import com.dorvimex.network.handler.ConfigSyncHandler;
import com.dorvimex.network.handler.ScanRequestHandler;
import com.dorvimex.network.handler.ScanResultHandler;
import com.dorvimex.network.handler.VeinMineActiveHandler;
import com.dorvimex.network.payload.ConfigSyncPayload;
import com.dorvimex.network.payload.ScanRequestPayload;
import com.dorvimex.network.payload.ScanResultPayload;
import com.dorvimex.network.payload.VeinMineActivePayload;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * 网络通信注册类
 * <p>
 * 负责注册 Quickmate 模组的所有网络 Payload 及其对应的处理器。
 * 使用 NeoForge 的事件总线机制，监听载荷注册事件。
 * </p>
 *
 */
public class QuickmateNetwork {

    /**
     * 注册所有网络数据包的处理器
     * <p>
     * 此方法由 NeoForge 事件总线在载荷注册事件触发时调用。
     * 使用版本号 "1" 进行协议版本管理。
     * </p>
     * <p>
     * 注册的数据包类型：
     * <ul>
     *   <li>{@link VeinMineActivePayload} - 客户端到服务器：同步连锁挖矿模式激活状态</li>
     *   <li>{@link ScanRequestPayload} - 客户端到服务器：请求扫描相连同种方块</li>
     *   <li>{@link ConfigSyncPayload} - 客户端到服务器：同步客户端配置项至服务端</li>
     *   <li>{@link ScanResultPayload} - 服务器到客户端：返回扫描到的方块位置结果</li>
     * </ul>
     * </p>
     *
     * @param event 载荷注册事件，由 NeoForge 事件总线分发
     */
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                VeinMineActivePayload.TYPE,
                VeinMineActivePayload.STREAM_CODEC,
                VeinMineActiveHandler::handle
        );
        registrar.playToServer(
                ScanRequestPayload.TYPE,
                ScanRequestPayload.STREAM_CODEC,
                ScanRequestHandler::handle
        );
        registrar.playToServer(
                ConfigSyncPayload.TYPE,
                ConfigSyncPayload.STREAM_CODEC,
                ConfigSyncHandler::handle
        );
        //注册来自服务器的数据包类型
        registrar.playToClient(
                ScanResultPayload.TYPE,
                ScanResultPayload.STREAM_CODEC,
                ScanResultHandler::handle
        );
    }
}
