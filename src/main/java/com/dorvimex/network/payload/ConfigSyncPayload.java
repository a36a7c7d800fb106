package com.dorvimex.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * 客户端配置同步网络数据包
 * <p>
 * 用于客户端向服务端同步玩家的配置偏好。当前用于同步
 * “创造模式下是否产生物品掉落”这一配置项。
 * </p>
 * <p>
 * 此数据包从客户端 ({@code playToServer}) 发送至服务端处理器 {@link com.dorvimex.network.handler.ConfigSyncHandler}。
 * </p>
 *
 * @see com.dorvimex.network.handler.ConfigSyncHandler
 * @see com.dorvimex.config.QuickmateConfig
 */
public record ConfigSyncPayload(boolean dropItemsInCreative) implements CustomPacketPayload {

    /**
     * 数据包类型标识符
     * <p>
     * 用于 Minecraft 网络协议中区分不同类型的自定义数据包。
     * 格式为 "quickmate:config_sync"。
     * </p>
     */
    public static final Type<ConfigSyncPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("quickmate", "config_sync")
    );

    /**
     * 数据包的流编解码器
     * <p>
     * 定义了如何将 {@link ConfigSyncPayload} 对象序列化为网络数据包，
     * 以及如何从字节流中反序列化回对象。
     * </p>
     * <p>
     * 当前仅包含一个 boolean 字段：dropItemsInCreative，
     * 使用 {@link ByteBufCodecs#BOOL} 进行编解码。
     * </p>
     */
    public static final StreamCodec<FriendlyByteBuf, ConfigSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,                          // dropItemsInCreative - 创造模式掉落配置
            ConfigSyncPayload::dropItemsInCreative,      // getter
            ConfigSyncPayload::new                       // 构造函数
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
