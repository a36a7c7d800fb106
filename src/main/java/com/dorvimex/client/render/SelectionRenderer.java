/*
 * Draws a translucent white outline box around every position in SelectionManager's current
 * selection. render returns early when the selection is empty, when the show-selection-box setting
 * is off, or when field_1724 or field_1773 is null. Otherwise drawBoxes converts each position to
 * camera-relative coordinates, adds one unit cube per block to a single lines buffer, and then
 * flushes it.
 */
package com.dorvimex.client.render;

import com.dorvimex.client.config.QuickMateConfig;
import com.dorvimex.client.manager.SelectionManager;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_9974;

/**
 * 选择框渲染器
 * 负责在世界中渲染选中方块的线框。
 */
@Environment(EnvType.CLIENT)
public class SelectionRenderer {
    /** 配置实例 */
    private static final QuickMateConfig CONFIG = QuickMateConfig.getInstance();

    /**
     * 私有构造函数，防止实例化。
     */
    private SelectionRenderer() {
    }

    /**
     * 执行选择框渲染。
     *
     * @param context WorldRenderContext 世界渲染上下文
     */
    public static void render(WorldRenderContext context) {
        List<class_2338> blocks = SelectionManager.getSelectedBlocks();
        if (blocks.isEmpty() || !CONFIG.isShowSelectionBox()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1773 == null) {
            return;
        }

        drawBoxes(context, client, blocks);
    }

    /**
     * 绘制所有选中方块的线框。
     * 使用 Fabric API 的 WorldRenderContext 提供的 MatrixStack。
     *
     * @param context WorldRenderContext 世界渲染上下文
     * @param client  MinecraftClient 客户端实例
     * @param blocks  选中方块坐标列表
     */
    private static void drawBoxes(WorldRenderContext context, class_310 client, List<class_2338> blocks) {
        class_4184 camera = context.camera();
        class_243 cameraPos = camera.method_19326();
        double cameraX = cameraPos.field_1352;
        double cameraY = cameraPos.field_1351;
        double cameraZ = cameraPos.field_1350;

        class_4588 consumer = client.method_22940().method_23000().getBuffer(class_1921.method_23594());

        for (class_2338 pos : blocks) {
            // 计算相对于相机的方块坐标
            double x1 = pos.method_10263() - cameraX;
            // Example: block (10, 64, -3) with the camera at (9.5, 65.62, -2.5) gives a box from
            // (0.5, -1.62, -0.5) to (1.5, -0.62, 0.5). That is one unit along each axis from the
            // block's minimum corner.
            double y1 = pos.method_10264() - cameraY;
            double z1 = pos.method_10260() - cameraZ;

            class_9974.method_62292(
                    context.matrixStack(), // 使用上下文提供的 Stack
                    consumer,
                    x1, y1, z1,
                    x1 + 1, y1 + 1, z1 + 1,
                    1.0f, // R: 白色
                    1.0f, // G: 白色
                    1.0f, // B: 白色
                    0.4f // Alpha: 40%
            );
        }
        // Flushes the shared buffer source once after the loop, so all boxes are submitted in a
        // single batch instead of one flush per block.
        client.method_22940().method_23000().method_22993();
    }
}
