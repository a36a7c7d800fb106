package com.dorvimex.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dorvimex.config.QuickmateConfig;
import com.dorvimex.manager.SelectionManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * 选区渲染器
 * <p>
 * 负责在客户端渲染连锁挖矿的选区可视化效果。通过监听 NeoForge 的渲染事件，
 * 在 {@link RenderLevelStageEvent.AfterEntities} 阶段绘制所有选中方块的边框线框，
 * 帮助玩家直观地了解将要被连锁破坏的方块范围。
 * </p>
 * <p>
 * 同时，此类还负责取消原生的方块悬停高亮渲染——当连锁挖矿启用、
 * 显示选区框且选区不为空时，取消 {@link RenderHighlightEvent.Block}，
 * 由自定义选区渲染取代原生高亮。
 * </p>
 * <p>
 * 渲染使用 {@link RenderType#lines()} 线条渲染类型，颜色固定为半透明白色。
 * </p>
 * <p>
 * 此类通过 {@link EventBusSubscriber} 注解自动注册到 NeoForge 的客户端事件总线。
 * </p>
 *
 * @see RenderHighlightEvent.Block
 * @see RenderLevelStageEvent.AfterEntities
 * @see SelectionManager
 * @see QuickmateConfig
 */
@EventBusSubscriber(modid = "quickmate", value = Dist.CLIENT)
public class SelectionRenderer {

    /**
     * 配置实例
     * <p>
     * 用于获取连锁挖矿开关和是否显示选区框等配置项。
     * </p>
     */
    private static final QuickmateConfig CONFIG = QuickmateConfig.getInstance();

    /**
     * 处理方块悬停高亮渲染事件
     * <p>
     * 当连锁挖矿启用、显示选区框且存在选区时，取消原生的方块悬停高亮渲染。
     * 这样玩家将只看到代码绘制的选区线框，而不会看到 Minecraft 默认的方块轮廓。
     * </p>
     *
     * @param event 方块悬停高亮渲染事件，调用 {@link RenderHighlightEvent.Block#setCanceled(boolean)} 取消原生渲染
     */
    @SubscribeEvent
    public static void onRenderHighlight(RenderHighlightEvent.Block event) {
        if (!CONFIG.isVeinMiningEnabled() || !CONFIG.isShowSelectionBox()) return;
        if (!SelectionManager.getSelectedBlocks().isEmpty()) event.setCanceled(true);
    }

    /**
     * 在所有实体渲染完成后渲染选区轮廓
     * <p>
     * 在渲染阶段的 {@link RenderLevelStageEvent.AfterEntities} 时机触发，
     * 此时世界方块和实体已渲染完毕，可以安全地叠加选区轮廓线框。
     * </p>
     * <p>
     * 渲染流程：
     * <ol>
     *   <li>获取 {@link SelectionManager} 中的选区方块列表，列表为空时跳过</li>
     *   <li>检查配置项 {@link QuickmateConfig#isShowSelectionBox()}</li>
     *   <li>委托 {@link #drawBoxes} 执行实际的盒子渲染</li>
     * </ol>
     * </p>
     *
     * @param event 渲染级别阶段事件，携带渲染上下文和相机信息
     */
    @SubscribeEvent
    public static void onRenderAfterEntities(RenderLevelStageEvent.AfterEntities event) {
        List<BlockPos> list = SelectionManager.getSelectedBlocks();
        if (list.isEmpty() || !CONFIG.isShowSelectionBox()) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.gameRenderer == null) return;
        drawBoxes(event, mc, list);
    }

    /**
     * 绘制选区方块的边框线框
     * <p>
     * 使用 {@link PoseStack} 和 {@link MultiBufferSource} 渲染系统，
     * 将每个选中方块所在的单位立方体以颜色线框的形式绘制到世界中。
     * </p>
     * <p>
     * 渲染步骤：
     * <ol>
     *   <li>计算摄像机的世界坐标偏移量，将渲染坐标系转换到摄像机空间</li>
     *   <li>获取 {@link RenderType#lines()} 线条渲染缓冲区</li>
     *   <li>遍历每个选中方块：获取方块状态，空气方块跳过</li>
     *   <li>调用 {@link #drawBoxOutline} 绘制 12 条方块边框线段</li>
     *   <li>提交批次并恢复矩阵状态</li>
     * </ol>
     * </p>
     *
     * @param event  渲染级别阶段事件
     * @param mc     Minecraft 实例
     * @param blocks 要渲染的选区方块列表
     */
    private static void drawBoxes(RenderLevelStageEvent.AfterEntities event, Minecraft mc, List<BlockPos> blocks) {
        Vec3 cam = event.getCamera().getPosition();
        double camX = cam.x;
        double camY = cam.y;
        double camZ = cam.z;

        PoseStack poseStack = event.getPoseStack();
        poseStack.pushPose();
        poseStack.translate(-camX, -camY, -camZ);

        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.lines());

        Matrix4f matrix = poseStack.last().pose();

        ClientLevel level = mc.level;
        if (level == null) return;

        for (BlockPos pos : blocks) {
            // 计算相对于摄像机的坐标
            double x = pos.getX() - camX;
            double y = pos.getY() - camY;
            double z = pos.getZ() - camZ;
            BlockState state = level.getBlockState(pos);

            if (state.isAir()) continue;
            // 使用完整的单位立方体
            drawBoxOutline(consumer, matrix, x, y, z, x + 1, y + 1, z + 1, 1.0F, 1.0F, 1.0F, 0.4F);
        }

        bufferSource.endBatch(RenderType.lines());

        // 恢复矩阵状态
        poseStack.popPose();
    }

    /**
     * 绘制一个方块的边界框线框
     * <p>
     * 使用顶点消费者输出 24 个顶点（12 条线段 × 2 个端点），
     * 每条边分别从一个角落到另一个角。
     * </p>
     * <p>
     * 边框的绘制顺序：
     * <ol>
     *   <li>底面 4 条边（沿 X 和 Z 轴方向）</li>
     *   <li>顶面 4 条边</li>
     *   <li>垂直 4 条边（连接顶面和底面）</li>
     * </ol>
     * </p>
     * <p>
     * 颜色分量通过 {@link #line} 方法转换为 ARGB 顶点数据。
     * </p>
     *
     * @param c      顶点消费者，用于输出线条顶点数据
     * @param m      变换矩阵
     * @param minX   最小 X 坐标（相对于摄像机）
     * @param minY   最小 Y 坐标（相对于摄像机）
     * @param minZ   最小 Z 坐标（相对于摄像机）
     * @param maxX   最大 X 坐标（相对于摄像机）
     * @param maxY   最大 Y 坐标（相对于摄像机）
     * @param maxZ   最大 Z 坐标（相对于摄像机）
     * @param red    红色分量 [0.0, 1.0]
     * @param green  绿色分量 [0.0, 1.0]
     * @param blue   蓝色分量 [0.0, 1.0]
     * @param alpha  透明度 [0.0, 1.0]
     */
    private static void drawBoxOutline(VertexConsumer c, Matrix4f m,
                                       double minX, double minY, double minZ,
                                       double maxX, double maxY, double maxZ,
                                       float red, float green, float blue, float alpha) {
        // 底面
        line(c, m, minX, minY, minZ, maxX, minY, minZ, red, green, blue, alpha, 0xF000F0); // North
        line(c, m, maxX, minY, minZ, maxX, minY, maxZ, red, green, blue, alpha, 0xF000F0); // East
        line(c, m, maxX, minY, maxZ, minX, minY, maxZ, red, green, blue, alpha, 0xF000F0); // South
        line(c, m, minX, minY, maxZ, minX, minY, minZ, red, green, blue, alpha, 0xF000F0); // West
        // 顶面
        line(c, m, minX, maxY, minZ, maxX, maxY, minZ, red, green, blue, alpha, 0xF000F0);
        line(c, m, maxX, maxY, minZ, maxX, maxY, maxZ, red, green, blue, alpha, 0xF000F0);
        line(c, m, maxX, maxY, maxZ, minX, maxY, maxZ, red, green, blue, alpha, 0xF000F0);
        line(c, m, minX, maxY, maxZ, minX, maxY, minZ, red, green, blue, alpha, 0xF000F0);
        // 垂直
        line(c, m, minX, minY, minZ, minX, maxY, minZ, red, green, blue, alpha, 0xF000F0);
        line(c, m, maxX, minY, minZ, maxX, maxY, minZ, red, green, blue, alpha, 0xF000F0);
        line(c, m, maxX, minY, maxZ, maxX, maxY, maxZ, red, green, blue, alpha, 0xF000F0);
        line(c, m, minX, minY, maxZ, minX, maxY, maxZ, red, green, blue, alpha, 0xF000F0);
    }

    /**
     * 输出单条线段的顶点数据
     * <p>
     * 将起点和终点通过顶点消费者输出到渲染缓冲区，
     * 颜色以 ARGB 格式打包为整数值。
     * </p>
     * <p>
     * 顶点数据格式：
     * <ul>
     *   <li>位置 (x, y, z) - 3 个 float</li>
     *   <li>颜色 (ARGB) - 1 个 int</li>
     *   <li>纹理坐标 (u, v) - 2 个 float（线条类型不使用）</li>
     *   <li>覆盖层 - 1 个 int（设置为 0）</li>
     *   <li>光照 - 1 个 int（打包光照值）</li>
     *   <li>法线 (x, y, z) - 3 个 float（线段方向的单位向量）</li>
     * </ul>
     * </p>
     *
     * @param c      顶点消费者
     * @param m      变换矩阵
     * @param x1     起点 X
     * @param y1     起点 Y
     * @param z1     起点 Z
     * @param x2     终点 X
     * @param y2     终点 Y
     * @param z2     终点 Z
     * @param red    红色分量 [0.0, 1.0]
     * @param green  绿色分量 [0.0, 1.0]
     * @param blue   蓝色分量 [0.0, 1.0]
     * @param alpha  透明度 [0.0, 1.0]
     * @param light  光照打包值（当前设置为 0xF000F0，即天空光照与方块光照均为最大）
     */
    private static void line(VertexConsumer c, Matrix4f m,
                             double x1, double y1, double z1,
                             double x2, double y2, double z2,
                             float red, float green, float blue, float alpha, int light) {
        int col = ARGB.color((int) (alpha * 255), (int) (red * 255), (int) (green * 255), (int) (blue * 255));
        // The lines type reads the normal as the segment's direction: the unit vector from start to end.
        double dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        float nx = (float) (dx / length), ny = (float) (dy / length), nz = (float) (dz / length);
        c.addVertex((float) x1, (float) y1, (float) z1, col, 0f, 0f, 0, light, nx, ny, nz);
        c.addVertex((float) x2, (float) y2, (float) z2, col, 0f, 0f, 0, light, nx, ny, nz);
    }
}
