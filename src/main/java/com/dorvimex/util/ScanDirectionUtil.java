package com.dorvimex.util;

import net.minecraft.class_1657;
import net.minecraft.class_2350;

/**
 * 扫描方向辅助类。
 */
public class ScanDirectionUtil {
    /**
     * Private so this static helper is never instantiated.
     */
    private ScanDirectionUtil() {
    }

    /**
     * 返回玩家当前最近的水平方向。
     *
     * @param player 玩家
     * @return NORTH, SOUTH, EAST, or WEST
     */
    public static class_2350 getPlayerHorizontalDirection(class_1657 player) {
        return player.method_5735();
    }

    /**
     * 判断方向是否是顶面或底面。
     */
    public static boolean isVerticalFace(class_2350 side) {
        // Only these two constants match; any other value, including null, returns false.
        return side == class_2350.field_11036 || side == class_2350.field_11033;
    }

    /**
     * 判断方向是否是四个水平面之一。
     */
    public static boolean isHorizontalFace(class_2350 side) {
        // A null side throws here, unlike isVerticalFace.
        return side.method_10166().method_10179();
    }
}
