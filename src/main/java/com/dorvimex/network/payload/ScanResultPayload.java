package com.dorvimex.network.payload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * 扫描结果网络数据包
 * <p>
 * 在服务端执行连锁挖矿扫描后，由服务器发送给客户端的响应数据包。
 * 包含扫描到的所有方块位置列表，客户端收到后通过 {@link com.dorvimex.network.handler.ScanResultHandler}
 * 将数据存入 {@link com.dorvimex.manager.SelectionManager}，供 {@link com.dorvimex.render.SelectionRenderer} 进行可视化渲染。
 * </p>
 * <p>
 * 此数据包是 {@link ScanRequestPayload} 的响应：客户端请求扫描，服务端返回结果。
 * 本数据包从服务端 ({@code playToClient}) 发送至客户端处理器 {@link com.dorvimex.network.handler.ScanResultHandler}。
 * </p>
 *
 * @see com.dorvimex.network.handler.ScanResultHandler
 * @see com.dorvimex.manager.SelectionManager
 * @see com.dorvimex.render.SelectionRenderer
 */
public record ScanResultPayload(List<BlockPos> blocks) implements CustomPacketPayload {

    /**
     * 数据包类型标识符
     * <p>
     * 用于 Minecraft 网络协议中区分不同类型的自定义数据包。
     * 格式为 "quickmate:scan_result"。
     * </p>
     */
    public static final Type<ScanResultPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("quickmate", "scan_result")
    );

    /**
     * 数据包的流编解码器
     * <p>
     * 定义了如何将 {@link ScanResultPayload} 对象序列化为网络数据包，
     * 以及如何从字节流中反序列化回对象。
     * </p>
     * <p>
     * 序列化格式：
     * <ol>
     *   <li>写入方块列表的大小（小端序整数）</li>
     *   <li>逐个写入每个方块的位置</li>
     * </ol>
     * </p>
     */
    public static final StreamCodec<FriendlyByteBuf, ScanResultPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeIntLE(payload.blocks.size());
                for (BlockPos pos : payload.blocks) {
                    buf.writeBlockPos(pos);
                }
            },
            buf -> {
                int size = buf.readIntLE();
                List<BlockPos> blocks = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    blocks.add(buf.readBlockPos());
                }
                return new ScanResultPayload(blocks);
            }
    );

    /**
     * 获取数据包类型标识符
     *
     * @return 数据包类型
     */
    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
