package com.dorvimex.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * 连锁挖矿激活状态网络数据包
 * <p>
 * 用于客户端向服务端同步连锁挖矿模式的激活/停用状态。
 * 服务端会记录该玩家的激活状态。
 * </p>
 * <p>
 * 此数据包从客户端 ({@code playToServer}) 发送至服务端处理器 {@link com.dorvimex.network.handler.VeinMineActiveHandler}。
 * </p>
 *
 * @see com.dorvimex.network.handler.VeinMineActiveHandler
 * @see com.dorvimex.manager.VeinMineManager
 */
public record VeinMineActivePayload(Boolean active) implements CustomPacketPayload {

    /**
     * 数据包类型标识符
     * <p>
     * 用于 Minecraft 网络协议中区分不同类型的自定义数据包。
     * 格式为 "quickmate:vein_mine_active"。
     * </p>
     */
    public static final Type<VeinMineActivePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("quickmate", "vein_mine_active")
    );

    /**
     * 数据包的流编解码器
     * <p>
     * 定义了如何将 {@link VeinMineActivePayload} 对象序列化为网络数据包，
     * 以及如何从字节流中反序列化回对象。
     * </p>
     * <p>
     * 由于数据包只包含一个 boolean 字段，因此使用 {@link ByteBufCodecs#BOOL} 进行编解码。
     * </p>
     */
    public static final StreamCodec<ByteBuf, VeinMineActivePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            VeinMineActivePayload::active,
            VeinMineActivePayload::new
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
