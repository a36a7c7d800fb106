package com.dorvimex.util;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

/**
 * 扫描方向辅助类。
 */
public class DirectionUtil {
    /**
     * Private so this static helper is never instantiated.
     */
    private DirectionUtil() {
    }

    /**
     * 返回玩家当前最近的水平方向。
     *
     * @param player 玩家
     * @return NORTH, SOUTH, EAST, or WEST
     */
    public static Direction getPlayerHorizontalDirection(Player player) {
        return player.getDirection();
    }

    /**
     * 判断方向是否是顶面或底面。
     */
    public static boolean isVerticalDirection(Direction side) {
        // Only these two constants match; any other value, including null, returns false.
        return side == Direction.UP || side == Direction.DOWN;
    }

    /**
     * 判断方向是否是四个水平面之一。
     */
    public static boolean isHorizontalDirection(Direction side) {
        // A null side throws here, unlike isVerticalDirection.
        return side.getAxis().isHorizontal();
    }
}
