/*
 * Tells the server whether the vein-mine key is currently active, as a single boolean sent by
 * ClientNetworkManager.sendVeinMineState.
 */
package com.dorvimex.entity;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 连锁挖矿激活状态网络包载荷
 * 用于同步连锁挖矿按键的按下状态。
 *
 * 方向: C2S (客户端到服务端)
 */
public record VeinMineActivePayload(Boolean active) implements class_8710 {

    public static final class_2960 VEIN_MINE_ACTIVE_ID = class_2960.method_60655("quickmate", "vein_mine_active");
    public static final class_8710.class_9154<VeinMineActivePayload> ID = new class_8710.class_9154(VEIN_MINE_ACTIVE_ID);
    public static final class_9139<class_2540, VeinMineActivePayload> CODEC = class_9139.method_56434(
            class_9135.field_48547,
            VeinMineActivePayload::active,
            VeinMineActivePayload::new);

    /**
     * Returns the quickmate:vein_mine_active type ID. This is the same ID that sendVeinMineState
     * checks with canSend before sending.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
