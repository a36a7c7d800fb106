package com.dorvimex.network.handler;

import com.dorvimex.manager.VeinMineManager;
import com.dorvimex.network.payload.VeinMineActivePayload;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 连锁挖矿模式激活状态数据包的服务端处理器
 * <p>
 * 处理来自客户端的连锁挖矿激活/停用请求，
 * 更新服务端记录的玩家激活状态。
 * </p>
 * <p>
 * 处理流程：
 * <ol>
 *   <li>从数据包中获取激活状态（true=激活，false=停用）</li>
 *   <li>将该状态存入 {@link VeinMineManager} 的服务端状态管理中</li>
 * </ol>
 * </p>
 * <p>
 * 只有服务端确认玩家处于激活状态时，才会执行方块扫描逻辑。
 * </p>
 *
 * @see com.dorvimex.network.payload.VeinMineActivePayload
 * @see com.dorvimex.manager.VeinMineManager
 */
public class VeinMineActiveHandler {

    /**
     * 处理连锁挖矿激活状态数据包
     * <p>
     * 从数据包获取激活状态值，并使用发送者的 UUID 作为标识，
     * 将状态同步到服务端的 {@link VeinMineManager} 中。
     * </p>
     *
     * @param payload 连锁挖矿激活状态数据包
     * @param context 网络上下文，包含发送方玩家 UUID
     */
    public static void handle(VeinMineActivePayload payload, IPayloadContext context) {
        VeinMineManager.setVeinMineActive(context.player().getUUID(), payload.active());
    }
}
