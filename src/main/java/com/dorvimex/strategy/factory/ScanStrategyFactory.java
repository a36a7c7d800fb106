/*
 * Keeps a static registry of vein-scan strategies, filled by the static initializer the first time
 * the class is used. Each strategy is stored twice: in a map keyed by getName for lookup, and in a
 * list that keeps registration order for listing. Five of the six built-in entries wrap a
 * ShapeGenerator in ShapeScanStrategy. The ruleless entry implements VeinScanStrategy itself and
 * also serves as the default.
 */
package com.dorvimex.strategy.factory;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.dorvimex.strategy.ShapeScanStrategy;
import com.dorvimex.strategy.VeinScanStrategy;
import com.dorvimex.strategy.impl.HorizontalLineScanStrategy;
import com.dorvimex.strategy.impl.RulelessScanStrategy;
import com.dorvimex.strategy.impl.StairDownScanStrategy;
import com.dorvimex.strategy.impl.StairUpStrategy;
import com.dorvimex.strategy.impl.Tunnel3x3ScanStrategy;
import com.dorvimex.strategy.impl.VerticalLineScanStrategy;

import java.util.List;
import java.util.Map;

/**
 * 工厂类，用于管理和获取扫描策略。
 * <p>
 * 负责：
 * <ul>
 *   <li>注册和初始化扫描策略（如无规则策略、水平线扫描策略、垂直线扫描策略等）。</li>
 *   <li>提供根据名称获取策略实例的方法。</li>
 *   <li>提供获取所有注册策略的方法。</li>
 * </ul>
 * </p>
 */
public class ScanStrategyFactory {

    /**
     * 注册策略映射表，通过策略名称作为 key 存储，支持快速查找。
     */
    private static final Map<String, VeinScanStrategy> scanStrategies = Maps.newHashMap();

    /**
     * 存储所有注册的策略信息列表，按注册顺序保存。
     */
    private static final List<VeinScanStrategy> scanStrategyList = Lists.newArrayList();


    // 在静态初始化块中注册所有默认策略
    static {
        // This must stay registered, since getDefaultStrategy looks it up by the literal name
        // "ruleless"; without it the default lookup returns null.
        register(new RulelessScanStrategy()); // 注册无规则扫描策略
        register(new ShapeScanStrategy("horizontal_line", "scan.quickmate.horizontal_line", new HorizontalLineScanStrategy())); // 水平线扫描策略
        register(new ShapeScanStrategy("vertical_line", "scan.quickmate.vertical_line", new VerticalLineScanStrategy())); // 垂直线扫描策略
        register(new ShapeScanStrategy("stair_down", "scan.quickmate.stair_down", new StairDownScanStrategy())); // 向下阶梯式扫描策略
        register(new ShapeScanStrategy("stair_up", "scan.quickmate.stair_up", new StairUpStrategy())); // 向上阶梯式扫描策略
        register(new ShapeScanStrategy("tunnel_3x3", "scan.quickmate.tunnl_3x3", new Tunnel3x3ScanStrategy())); // 隧道策略
    }

    /**
     * 注册扫描策略。
     * <p>
     * 将策略存入映射表和列表。
     * </p>
     *
     * @param strategy 新的扫描策略实例
     */
    public static void register(VeinScanStrategy strategy) {
        // Registering a second strategy under an existing name replaces the map entry, but the
        // list keeps both. getAllStrategies can then show an entry that getStrategy no longer
        // reaches.
        scanStrategies.put(strategy.getName(), strategy);
        scanStrategyList.add(strategy);
    }

    /**
     * 根据 name 获取对应的扫描策略。
     *
     * @param name 策略的唯一标识符
     * @return 对应的扫描策略，如果找不到则返回 null
     */
    public static VeinScanStrategy getStrategy(String name) {
        // An unregistered name gives null here. The scan-request handler replaces that null with
        // getDefaultStrategy.
        return scanStrategies.get(name);
    }

    /**
     * 获取所有已注册的扫描策略列表。
     *
     * @return 注册的扫描策略列表
     */
    public static List<VeinScanStrategy> getAllStrategies() {
        // Returns the stored list itself rather than a copy, in registration order with ruleless
        // first.
        return scanStrategyList;
    }

    /**
     * 获取默认的扫描策略。
     * <p>
     * 默认策略为无规则策略（"ruleless"），用于处理未明确指定策略的情况。
     * </p>
     *
     * @return 默认的扫描策略实例
     */
    public static VeinScanStrategy getDefaultStrategy() {
        return scanStrategies.get("ruleless");
    }
}
