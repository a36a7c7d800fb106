package com.dorvimex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dorvimex.client.QuickmateClient;
import com.dorvimex.entity.MiningMode;
import com.dorvimex.network.payload.ConfigSyncPayload;
import com.dorvimex.scan.ScanStrategyFactory;
import com.dorvimex.scan.strategy.VeinScanStrategy;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * QuickMate 模组配置管理类
 *
 * <p>负责管理客户端侧的配置项，包括：
 * - 连锁挖矿功能的开关状态
 * - 单次连锁挖掘的最大方块数量限制
 * - 可视化选中框的显示开关
 * - 通知消息的显示开关
 * - 创造模式下是否掉落物品</p>
 *
 * <p>配置会自动从配置文件加载。
 * 采用单例模式，通过 getInstance() 获取实例。</p>
 */
public class QuickmateConfig {

    /** 配置文件名 */
    private static final String CONFIG_FILE = "quickmate.json";

    /** Gson 实例，用于 JSON 序列化与反序列化 */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** 单例实例 */
    private static QuickmateConfig instance;

    /** 连锁挖掘功能是否启用，默认启用 */
    private boolean veinMiningEnabled = true;

    /** 单次连锁挖掘的最大方块数量，默认 64 */
    private int maxBlocks = 64;

    /** 匹配模式（精准/模糊），默认精准 */
    private MiningMode miningMode = MiningMode.PRECISE;

    /** 是否显示通知消息，默认显示 */
    private boolean showNotification = true;

    /** 扫描策略名称，默认使用 ruleless */
    private String scanStrategy = "ruleless";

    /** 是否显示可视化选中框，默认显示 */
    private boolean showSelectionBox = true;

    /** 创造模式下是否掉落物品，默认不掉落 */
    private boolean dropItemsInCreative = false;

    /**
     * 构造函数
     * 加载配置文件
     */
    public QuickmateConfig() {
        // Field initializers run before this call. They are the values written when no file
        // exists, and the values kept for the keys not read when reading the file fails.
        load();
    }

    /**
     * 获取单例实例
     * 如果实例不存在，则创建新实例并加载配置
     *
     * @return QuickmateConfig 单例实例
     */
    public static QuickmateConfig getInstance() {
        // The first call creates the instance and reads the file. Later calls return that same
        // object, which ScanManager and VeinMineManager hold in static fields.
        if (instance == null) {
            instance = new QuickmateConfig();
        }
        return instance;
    }

    /**
     * 检查连锁挖掘功能是否启用
     *
     * @return 如果功能已启用返回 true，否则返回 false
     */
    public boolean isVeinMiningEnabled() {
        return veinMiningEnabled;
    }

    /**
     * 设置连锁挖掘功能的启用状态
     *
     * @param veinMiningEnabled true 启用，false 禁用
     */
    public void setVeinMiningEnabled(boolean veinMiningEnabled) {
        this.veinMiningEnabled = veinMiningEnabled;
    }

    /**
     * 获取单次连锁挖掘的最大方块数量
     *
     * @return 最大方块数量
     */
    public int getMaxBlocks() {
        return maxBlocks;
    }

    /**
     * 设置单次连锁挖掘的最大方块数量
     * 数量会被限制在 1-256 之间
     *
     * @param maxBlocks 最大方块数量
     */
    public void setMaxBlocks(int maxBlocks) {
        // 限制最大方块数量在 1-256 之间
        this.maxBlocks = Math.clamp(maxBlocks, 1, 256);
    }

    /**
     * 获取当前匹配模式
     *
     * @return 匹配模式（精准/模糊）
     */
    public MiningMode getMiningMode() {
        return miningMode;
    }

    /**
     * 设置匹配模式
     *
     * @param miningMode 匹配模式
     */
    public void setMiningMode(MiningMode miningMode) {
        this.miningMode = miningMode;
    }

    /**
     * 检查是否显示通知消息
     *
     * @return 如果显示通知返回 true，否则返回 false
     */
    public boolean isShowNotification() {
        return showNotification;
    }

    /**
     * 设置通知消息的显示状态
     *
     * @param showNotification true 显示，false 隐藏
     */
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /**
     * 获取当前扫描策略名称
     *
     * @return 扫描策略名称
     */
    public String getScanStrategy() {
        return scanStrategy;
    }

    /**
     * 获取当前扫描策略实例
     * 找不到对应策略时返回默认策略
     *
     * @return 扫描策略实例
     */
    public VeinScanStrategy getScanStrategyInstance() {
        // The stored name is looked up on every call. An unknown name, such as a misspelled value
        // in the file, gets the factory default. The stored string itself is left unchanged.
        VeinScanStrategy strategy = ScanStrategyFactory.getStrategy(scanStrategy);
        return strategy != null ? strategy : ScanStrategyFactory.getDefaultStrategy();
    }

    /**
     * 设置扫描策略
     *
     * @param scanStrategy 扫描策略名称
     */
    public void setScanStrategy(String scanStrategy) {
        this.scanStrategy = scanStrategy;
    }

    /**
     * 检查是否显示可视化选中框
     *
     * @return 如果显示选中框返回 true，否则返回 false
     */
    public boolean isShowSelectionBox() {
        return showSelectionBox;
    }

    /**
     * 设置可视化选中框的显示状态
     *
     * @param showSelectionBox true 显示，false 隐藏
     */
    public void setShowSelectionBox(boolean showSelectionBox) {
        this.showSelectionBox = showSelectionBox;
    }

    /**
     * 检查创造模式下是否掉落物品
     *
     * @return 如果在创造模式下掉落物品返回 true，否则返回 false
     */
    public boolean isDropItemsInCreative() {
        return dropItemsInCreative;
    }

    /**
     * 设置创造模式下是否掉落物品
     *
     * @param dropItemsInCreative true 掉落物品，false 不掉落
     */
    public void setDropItemsInCreative(boolean dropItemsInCreative) {
        this.dropItemsInCreative = dropItemsInCreative;
    }

    /**
     * 从配置文件加载配置
     * 如果配置文件不存在，则创建默认配置
     * 如果文件读取失败，则使用默认值
     */
    private void load() {
        // 获取配置目录
        File configDir = FMLPaths.CONFIGDIR.get().resolve("quickmate").toFile();

        // 构建配置文件完整路径
        File configFile = new File(configDir, CONFIG_FILE);

        // 如果文件不存在，创建默认配置并保存
        if (!configFile.exists()) {
            // A missing file is created from the current field values, so nothing is read on the
            // first run.
            save();
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            // 从 JSON 文件解析配置
            JsonObject rootObject = GSON.fromJson(reader, JsonObject.class);
            // Key names here must match the ones written in save().
            veinMiningEnabled = rootObject.get("veinMiningEnabled").getAsBoolean();
            setMaxBlocks(rootObject.get("maxBlocks").getAsInt());
            // miningMode is stored as the enum constant name, so the text must equal PRECISE or
            // FUZZY exactly.
            miningMode = MiningMode.valueOf(rootObject.get("miningMode").getAsString());
            showNotification = rootObject.get("showNotification").getAsBoolean();
            scanStrategy = rootObject.get("scanStrategy").getAsString();
            showSelectionBox = rootObject.get("showSelectionBox").getAsBoolean();
            // 缺少该项时保留默认值
            if (rootObject.has("dropItemsInCreative")) {
                dropItemsInCreative = rootObject.get("dropItemsInCreative").getAsBoolean();
            }
        } catch (IOException | RuntimeException e) {
            // 如果文件读取失败，使用默认值
            QuickmateClient.LOGGER.error("[QuickMate] Configuration file parsing failed: {}", e.getMessage());
            e.fillInStackTrace();
        }
    }

    /**
     * 将当前配置保存到 JSON 文件
     * 如果配置目录不存在，则自动创建
     */
    public void save() {
        // This resolves the same location as load(): a quickmate folder inside the config
        // directory, holding quickmate.json.
        File configDir = FMLPaths.CONFIGDIR.get().resolve("quickmate").toFile();
        File configFile = new File(configDir, CONFIG_FILE);
        // The folder is created before any file is opened, so the first save works on a fresh
        // install.
        configDir.mkdirs();

        JsonObject rootObject = new JsonObject();
        try (FileWriter writer = new FileWriter(configFile)) {
            // 将各配置项转换为 JSON
            rootObject.addProperty("veinMiningEnabled", veinMiningEnabled);
            rootObject.addProperty("maxBlocks", maxBlocks);
            rootObject.addProperty("miningMode", miningMode.name());
            rootObject.addProperty("showNotification", showNotification);
            rootObject.addProperty("scanStrategy", scanStrategy);
            rootObject.addProperty("showSelectionBox", showSelectionBox);
            rootObject.addProperty("dropItemsInCreative", dropItemsInCreative);

            // GSON was built with pretty printing, so the file is indented JSON with one key per
            // line.
            String rawData = GSON.toJson(rootObject);

            // Writes the full text, replacing any earlier content of the file.
            Files.writeString(configFile.toPath(), rawData);

            QuickmateClient.LOGGER.info("[QuickMate] Configuration file saved successfully");

            // 同步配置到服务器
            Minecraft minecraft = Minecraft.getInstance();
            // Only the creative-drop flag goes to the server, and only while a player is in a
            // world. Saving from the title screen stays local.
            if (minecraft != null && minecraft.player != null) {
                ClientPacketDistributor.sendToServer(new ConfigSyncPayload(
                    isDropItemsInCreative()
                ));
            }
        } catch (IOException e) {
            QuickmateClient.LOGGER.error("[QuickMate] Configuration file saving failed: {}", e.getMessage());
            e.fillInStackTrace();
        }
    }
}
