package com.dorvimex.network.handler;

import com.dorvimex.manager.VeinMineManager;
import com.dorvimex.network.payload.ConfigSyncPayload;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 客户端配置同步数据包的服务端处理器
 * <p>
 * 处理来自客户端的配置同步请求 ({@link ConfigSyncPayload})，
 * 将玩家的配置偏好（如是否在创造模式掉落物品）同步到服务端。
 * </p>
 * <p>
 * 处理流程：
 * <ol>
 *   <li>从数据包和网络上下文中获取玩家信息</li>
 *   <li>将该玩家的 dropItemsInCreative 配置同步到服务端管理器</li>
 * </ol>
 * </p>
 *
 * @see com.dorvimex.network.payload.ConfigSyncPayload
 * @see com.dorvimex.manager.VeinMineManager
 */
public class ConfigSyncHandler {

    /**
     * 处理配置同步数据包
     * <p>
     * 将客户端发送的配置信息按玩家 UUID 存入服务端管理器中。
     * </p>
     *
     * @param payload 配置同步数据包
     * @param context 网络上下文，包含发送方玩家信息
     */
    public static void handle(ConfigSyncPayload payload, IPayloadContext context) {
        VeinMineManager.setDropItemsInCreative(context.player().getUUID(), payload.dropItemsInCreative());
    }
}
