package com.dorvimex.scan.strategy.impl;

import com.google.common.collect.Lists;
import com.dorvimex.entity.MiningMode;
import com.dorvimex.scan.strategy.ShapeGenerator;
import com.dorvimex.util.DirectionUtil;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 隧道型 3x3 扫描策略类。
 * <p>
 * 该类实现了 {@link ShapeGenerator} 接口，用于生成一个 3x3 隧道型的扫描形状。
 * </p>
 * <p>
 * 提供的功能：
 * <ul>
 *     <li>根据玩家的命中方块面，动态生成 3x3 的方块列表。</li>
 *     <li>在垂直与水平方向均能支持 3x3 形状的扫描。</li>
 * </ul>
 * </p>
 */
public class Tunnel3x3ShapeGenerator implements ShapeGenerator {

    /**
     * 生成 3x3 隧道形状的方块位置。
     * <p>
     * 该方法会根据玩家的命中方块面，动态生成对应的 3x3 隧道。例如，命中上下方向时生成 3x3 平面，其他方向生成垂直隧道。
     * </p>
     *
     * @param player    玩家对象。
     * @param hitResult 玩家命中的目标方块结果。
     * @param maxBlocks 未使用。
     * @return 包含生成方块位置的列表。
     */
    @Override
    public List<BlockPos> generate(Level level, Player player, BlockHitResult hitResult, Block targetBlock, int maxBlocks, MiningMode miningMode) {
        List<BlockPos> result = Lists.newArrayList();
        BlockPos center = hitResult.getBlockPos(); // 方块中心点
        Direction face = hitResult.getDirection(); // 命中面的方向

        // 如果命中上下面，生成 3x3 平面
        if (DirectionUtil.isVerticalDirection(face)) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    result.add(center.offset(x, 0, z));
                }
            }
        } else {
            // 其他情况生成垂直 3x3 隧道
            addVerticalPlane(result, center, face.getAxis() == Direction.Axis.X);
        }
        return result;
    }

    /**
     * Adds the upright 3x3 plane round center, row by row from the bottom. With xAxis the plane
     * spans Y and Z (it faces along X), else Y and X. The standing 3x3 uses it too.
     */
    static void addVerticalPlane(List<BlockPos> result, BlockPos center, boolean xAxis) {
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                result.add(xAxis
                        ? center.offset(0, a, b)
                        : center.offset(b, a, 0));
            }
        }
    }
}
