/*
 * Keeps a static registry from names to scan strategies, filled when the class loads with seven
 * shape-based strategies and open to other code through either register overload. The
 * three-argument register wraps a ShapeGenerator in a ShapeScanStrategy and passes it to the
 * one-argument register, which keys the map by the strategy's own getName(). The map field is
 * declared above the static block, so it already exists when that block calls register. Lookups go
 * through getStrategy by name, getStrategies for a copied list, or getDefaultStrategy, which reads
 * whatever is stored under "ruleless".
 */
package com.dorvimex.scan;

import com.google.common.collect.Lists;
import com.dorvimex.scan.strategy.ShapeGenerator;
import com.dorvimex.scan.strategy.VeinScanStrategy;
import com.dorvimex.scan.strategy.impl.HorizontalLineShapeGenerator;
import com.dorvimex.scan.strategy.impl.Place3x3ShapeGenerator;
import com.dorvimex.scan.strategy.impl.RulelessShapeGenerator;
import com.dorvimex.scan.strategy.impl.ShapeScanStrategy;
import com.dorvimex.scan.strategy.impl.StairDownShapeGenerator;
import com.dorvimex.scan.strategy.impl.StairUpShapeGenerator;
import com.dorvimex.scan.strategy.impl.Tunnel3x3ShapeGenerator;
import com.dorvimex.scan.strategy.impl.VerticalLineShapeGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描策略工厂
 * 负责管理所有扫描策略的注册和获取，支持直接注册扫描策略或通过形状生成器注册
 * 
 * <p>提供公共注册接口，第三方Mod可以注册自己的扫描策略
 */
public class ScanStrategyFactory {
    
    /**
     * 所有注册的扫描策略
     */
    private static final Map<String, VeinScanStrategy> scanStrategies = new HashMap<>();
    
    static {
        // 注册无规则扫描策略
        register("ruleless","scan.quickmate.strategy.ruleless", new RulelessShapeGenerator());
        
        // 注册直线扫描策略
        
        // 注册水平直线扫描策略
        register("horizontal_line", "scan.quickmate.strategy.horizontal_line", new HorizontalLineShapeGenerator());
        // 注册垂直直线扫描策略
        register("vertical_line", "scan.quickmate.strategy.vertical_line", new VerticalLineShapeGenerator());
        
        // 注册楼梯形扫描策略
        // 注册下楼梯形扫描策略
        register("stair_down", "scan.quickmate.strategy.stair_down", new StairDownShapeGenerator());
        // 注册上楼梯形扫描策略
        register("stair_up", "scan.quickmate.strategy.stair_up", new StairUpShapeGenerator());
        
        // 注册3x3形状扫描策略
        
        // 注册立着的3x3扫描策略
        register("place_3x3", "scan.quickmate.strategy.place_3x3", new Place3x3ShapeGenerator());
        
        // 注册躺着的3x3扫描策略
        register("tunnel_3x3", "scan.quickmate.strategy.tunnel_3x3", new Tunnel3x3ShapeGenerator());
    }

    /**
     * 注册单个策略（外部可以调用）
     * @param strategy 扫描策略
     */
    public static void register(VeinScanStrategy strategy) {
        // The key comes from getName(), so registering a second strategy under an existing name
        // replaces the first, built-in ones included.
        scanStrategies.put(strategy.getName(), strategy);
    }
    
    /**
     * 注册单个策略（外部可以调用）
     * @param name 策略名称
     * @param key 策略描述key
     * @param shapeGenerator 形状生成器
     */
    public static void register(String name,String key, ShapeGenerator shapeGenerator) {
        // The argument order differs from the ShapeScanStrategy constructor: name and key here
        // become its second and third arguments, and the generator becomes its first.
        register(new ShapeScanStrategy(shapeGenerator, name, key));
    }
    
    /**
     * 根据名称获取扫描策略
     * @param name 策略名称
     * @return 对应的扫描策略，如果不存在则返回null
     */
    public static VeinScanStrategy getStrategy(String name) {
        // An unknown name gives null, so callers must check the result before scanning.
        return scanStrategies.get(name);
    }
    
    /**
     * 获取所有扫描策略
     * @return 所有注册的扫描策略列表
     */
    public static List<VeinScanStrategy> getStrategies() {
        // Copies the values into a new list, so changing the result does not change the registry;
        // the order follows HashMap iteration, not registration order.
        return Lists.newArrayList(scanStrategies.values());
    }
    
    /**
     * 获取默认扫描策略
     * @return 默认的无规则扫描策略
     */
    public static VeinScanStrategy getDefaultStrategy() {
        // This is a plain lookup, so re-registering a strategy named "ruleless" also changes the
        // default.
        return scanStrategies.get("ruleless");
    }
}
