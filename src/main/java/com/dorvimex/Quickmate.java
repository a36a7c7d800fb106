package com.dorvimex;

import com.dorvimex.classifier.BlockClassifier;
import com.dorvimex.manager.VeinMineManager;
import com.dorvimex.network.QuickmateNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * QuickMate 模组主类
 *
 * <p>挖矿模组，支持连锁挖矿（Vein Mining），用户可通过快捷键触发，
 * 一次性挖掘多个相同或相关联的方块。
 *
 *<p><b>主要类：</b>
 * <ul>
 *     <li>{@link com.dorvimex.config.QuickmateConfig} 模组配置</li>
 *     <li>{@link com.dorvimex.classifier.BlockClassifier} 方块分类</li>
 *     <li>{@link com.dorvimex.manager.VeinMineManager} 挖掘引擎</li>
 *     <li>{@link com.dorvimex.network.QuickmateNetwork} 网络同步</li>
 * </ul>
 */

@Mod(Quickmate.MODID)
public class Quickmate {
    // 定义 MOD ID，需要与 mods.toml 文件同步
    public static final String MODID = "quickmate";

    public static final Logger LOGGER = LoggerFactory.getLogger(Quickmate.class);

    /**
     * 模组构造函数
     *
     * @param modEventBus mod事件总线，用于注册mod生命周期事件
     * @param modContainer 容器，用于获取mod的名称、版本等信息
     *
     */
    public Quickmate(IEventBus modEventBus, ModContainer modContainer) {
        // 注册游戏事件监听器到NeoForge事件总线
        NeoForge.EVENT_BUS.register(this);

        // 注册有效载荷到模组总线
        modEventBus.addListener(QuickmateNetwork::register);
    }

    /**
     * Registered through NeoForge.EVENT_BUS.register(this) in the constructor. It runs on every
     * server start, including each singleplayer world load, so the classifier JSON is re-read and
     * its rules rebuilt each time.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("QuickMate starting...");

        // 初始化其他管理器
        BlockClassifier.init();
        // The classifier rules are loaded before the vein mine manager is initialised.
        VeinMineManager.init();

        LOGGER.info("QuickMate started");
    }
}
