package com.dorvimex.network.handler;

import com.dorvimex.manager.SelectionManager;
import com.dorvimex.network.payload.ScanResultPayload;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 扫描结果数据包的客户端处理器
 * <p>
 * 处理来自服务端的扫描结果数据包 ({@link ScanResultPayload})，
 * 将服务器扫描到的方块位置列表同步到客户端的选中方块列表中，
 * 以便渲染器绘制选区轮廓。
 * </p>
 * <p>
 * 此处理器仅在客户端执行，将数据直接写入 {@link SelectionManager}。
 * </p>
 *
 * @see com.dorvimex.network.payload.ScanResultPayload
 * @see com.dorvimex.manager.SelectionManager
 * @see com.dorvimex.render.SelectionRenderer
 */
public class ScanResultHandler {

    /**
     * 处理扫描结果数据包
     * <p>
     * 将服务端返回的扫描结果存储到客户端 {@link SelectionManager} 中，
     * 供 {@link com.dorvimex.render.SelectionRenderer} 进行可视化渲染。
     * </p>
     *
     * @param payload 扫描结果数据包，包含扫描到的方块位置列表
     * @param context 网络上下文
     */
    public static void handle(ScanResultPayload payload, IPayloadContext context) {
        SelectionManager.setSelectedBlocks(payload.blocks());
    }
}
