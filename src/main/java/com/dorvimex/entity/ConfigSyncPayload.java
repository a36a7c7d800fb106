/*
 * Carries the creative-mode drop setting from client to server as a single boolean, built by
 * ClientNetworkManager.sendConfigSync from the current config.
 */
package com.dorvimex.entity;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 配置同步网络包载荷
 * 用于客户端通知服务端配置变更（如掉落物配置）。
 *
 * 方向: C2S (客户端到服务端)
 */
public record ConfigSyncPayload(boolean dropItemsInCreative) implements class_8710 {
    /** 配置同步包的资源路径标识符 */
    public static final class_2960 CONFIG_SYNC_ID = class_2960.method_60655("quickmate", "config_sync");

    /** 包类型 ID */
    public static final class_8710.class_9154<ConfigSyncPayload> ID = new class_8710.class_9154(CONFIG_SYNC_ID);

    /** 编解码器 */
    public static final class_9139<class_2540, ConfigSyncPayload> CODEC = class_9139.method_56434(
            class_9135.field_48547,
            ConfigSyncPayload::dropItemsInCreative,
            ConfigSyncPayload::new);

    /**
     * Returns the shared ID, so the networking layer matches this payload to the
     * quickmate:config_sync channel and its codec.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
