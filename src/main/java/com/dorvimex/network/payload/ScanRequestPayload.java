package com.dorvimex.network.payload;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * 扫描请求网络数据包
 * <p>
 * 客户端请求服务端扫描与目标方块相连的方块，包含触发扫描所需的所有上下文信息。
 * </p>
 * <p>
 * 此数据包从客户端 ({@code playToServer}) 发送至服务端处理器 {@link com.dorvimex.network.handler.ScanRequestHandler}，
 * 服务端执行实际的方块扫描逻辑，并将结果通过 {@link ScanResultPayload} 返回给客户端。
 * </p>
 *
 * @see com.dorvimex.network.handler.ScanRequestHandler
 * @see com.dorvimex.network.payload.ScanResultPayload
 */
public record ScanRequestPayload(BlockPos targetPos, Direction direction, String strategy, int maxBlocks, String miningMode) implements CustomPacketPayload {
    /**
     * 数据包类型标识符
     * <p>
     * 用于 Minecraft 网络协议中区分不同类型的自定义数据包。
     * 格式为 "quickmate:scan_request"。
     * </p>
     */
    public static final Type<ScanRequestPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("quickmate", "scan_request")
    );

    /**
     * 数据包的流编解码器
     * <p>
     * 定义了如何将 {@link ScanRequestPayload} 对象序列化为网络数据包，
     * 以及如何从字节流中反序列化回对象。
     * </p>
     * <p>
     * 包含的字段：
     * <ul>
     *   <li>目标方块位置（BlockPos）</li>
     *   <li>命中面方向（Direction 枚举）</li>
     *   <li>扫描策略名称（字符串）</li>
     *   <li>最大方块数（整数）</li>
     *   <li>挖矿模式名称（字符串）</li>
     * </ul>
     * </p>
     */
    public static final StreamCodec<FriendlyByteBuf, ScanRequestPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            ScanRequestPayload::targetPos,
            Direction.STREAM_CODEC,
            ScanRequestPayload::direction,
            ByteBufCodecs.STRING_UTF8,
            ScanRequestPayload::strategy,
            ByteBufCodecs.INT,
            ScanRequestPayload::maxBlocks,
            ByteBufCodecs.STRING_UTF8,
            ScanRequestPayload::miningMode,
            ScanRequestPayload::new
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
