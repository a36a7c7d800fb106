/*
 * Carries the list of block positions found by a server scan back to the client, where it becomes
 * the rendered selection. Its codec uses hand-written write and read methods: a count first, then
 * each position in list order.
 */
package com.dorvimex.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * 扫描结果网络数据包载荷。
 * 此记录组件负责存储结果列表，并通过自定义编解码器处理序列化和反序列化。
 *
 * @param scannedBlocks 包含扫描到的方块位置的列表。
 */
public record ScanResultPayload(List<class_2338> scannedBlocks) implements class_8710 {
    /** 网络包的唯一标识符。 */
    public static final class_2960 SCAN_RESULT_ID = class_2960.method_60655("quickmate", "scan_result");
    /** 网络包类型实例。 */
    public static final class_8710.class_9154<ScanResultPayload> ID = new class_8710.class_9154(SCAN_RESULT_ID);
    /** 处理数据包对象与 FriendlyByteBuf 之间转换的编解码器。 */
    public static final class_9139<class_2540, ScanResultPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf), buf -> read(buf));

    /**
     * 将方块位置列表写入网络缓冲区。
     * 列表以大小开头，后跟每个位置的序列化数据。
     * 
     * @param buf 负责写入数据的 FriendlyByteBuf。
     */
    private void write(class_2540 buf) {
        // read consumes exactly the count written here, so the two methods must stay in step. An
        // empty list writes only a zero count and decodes back to an empty list.
        buf.method_10804(this.scannedBlocks.size());
        for (class_2338 pos : this.scannedBlocks) {
            buf.method_10807(pos);
        }
    }

    /**
     * 从网络缓冲区读取方块位置列表并重构数据包对象。
     * 读取大小后，循环读取指定数量的方块位置。
     * 
     * @param buf 负责读取数据的 FriendlyByteBuf。
     * @return 反序列化后的 ScanResultPayload 实例。
     */
    private static ScanResultPayload read(class_2540 buf) {
        int size = buf.method_10816();
        // The list is presized from the decoded count. For a count of 3, the loop reads three
        // positions and the list keeps the order in which they were sent.
        List<class_2338> blocks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            blocks.add(buf.method_10811());
        }

        return new ScanResultPayload(blocks);
    }

    /**
     * 检索此数据包的类型信息。
     * 
     * @return 当前实例关联的数据包类型信息。
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
