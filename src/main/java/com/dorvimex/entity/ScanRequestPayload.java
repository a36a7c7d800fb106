/*
 * Describes one scan request sent from client to server. It holds the aimed block position plus
 * the strategy, block limit and mining-mode name, which ScanManager reads from the client config
 * at send time.
 */
package com.dorvimex.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 扫描请求网络包载荷
 * 用于客户端向服务端发送扫描请求，包含目标位置和扫描参数。
 *
 * 方向: C2S (客户端到服务端)
 *
 * 字段说明:
 * - targetPos: 目标方块位置，扫描的中心点
 * - strategy: 扫描策略
 * - maxBlocks: 最大扫描方块数
 * - miningMode: 挖矿模式
 */
public record ScanRequestPayload(
        class_2338 targetPos,
        String strategy,
        int maxBlocks,
        String miningMode) implements class_8710 {

    public static final class_2960 SCAN_REQUEST_ID = class_2960.method_60655("quickmate", "scan_request");
    public static final class_8710.class_9154<ScanRequestPayload> ID = new class_8710.class_9154(SCAN_REQUEST_ID);
    /**
     * Each encoder is paired with its accessor in record order, and the final constructor
     * reference rebuilds the record from the decoded values in that same order. Reordering the
     * pairs changes the wire layout that the receiving side must decode.
     */
    public static final class_9139<class_2540, ScanRequestPayload> CODEC = class_9139.method_56905(
            class_2338.field_48404,
            ScanRequestPayload::targetPos,
            class_9135.field_48554,
            ScanRequestPayload::strategy,
            class_9135.field_49675,
            ScanRequestPayload::maxBlocks,
            class_9135.field_48554,
            ScanRequestPayload::miningMode,
            ScanRequestPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
