/*
 * Holds the client's vein-mining settings in one lazily created shared instance and persists them
 * as a pretty-printed JSON object in the loader's config directory. Constructing an instance runs
 * load, which either reads the keys back from the file or, when the file is absent, writes the
 * defaults through save. Setters only change fields in memory, so callers must call save to write
 * the file. Save also sends the settings to the server when a client whose field_1724 is set is
 * present. getScanStrategyInstance turns the stored strategy name into a strategy object on each
 * call.
 */
package com.dorvimex.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dorvimex.client.QuickMateClient;
import com.dorvimex.client.manager.ClientNetworkManager;
import com.dorvimex.enums.MiningMode;
import com.dorvimex.strategy.VeinScanStrategy;
import com.dorvimex.strategy.factory.ScanStrategyFactory;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/**
 * QuickMate 配置管理类（单例）
 * <p>
 * 管理连锁挖矿模组的所有配置项，支持JSON文件持久化。
 * 使用单例模式确保全局唯一配置实例。
 * 配置项包括：
 * <ul>
 *   <li>挖矿开关和最大方块数</li>
 *   <li>匹配模式和通知设置</li>
 *   <li>扫描策略和选择框显示</li>
 *   <li>创造模式物品掉落设置</li>
 * </ul>
 * <p>
 * 配置文件保存在游戏配置目录下的 quickmate.json 文件中。
 */
@Environment(EnvType.CLIENT)
public class QuickMateConfig {
    private static final String CONFIG_FILE = "quickmate.json";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static QuickMateConfig instance;

    private boolean veinMiningEnabled = true;
    private int maxBlocks = 64;
    private MiningMode miningMode = MiningMode.PRECISE;
    private boolean showNotification = true;
    /**
     * Stored as a bare name and checked only in getScanStrategyInstance, so an unknown name read
     * from the file is kept and saved back unchanged.
     */
    private String scanStrategy = "ruleless";
    private boolean showSelectionBox = true;
    private boolean dropItemsInCreative = false;

    /**
     * 创建配置实例并加载配置
     */
    public QuickMateConfig() {
        load();
    }

    /**
     * 获取单例实例
     *
     * @return 配置实例
     */
    public static QuickMateConfig getInstance() {
        // No lock guards this check; the first caller creates the instance and later calls return
        // that same object.
        if (instance == null) {
            instance = new QuickMateConfig();
        }
        return instance;
    }

    /**
     * 检查连锁挖矿是否启用
     *
     * @return 启用返回true
     */
    public boolean isVeinMiningEnabled() {
        return veinMiningEnabled;
    }

    /**
     * 设置连锁挖矿开关
     *
     * @param enabled 是否启用
     */
    public void setVeinMiningEnabled(boolean enabled) {
        this.veinMiningEnabled = enabled;
    }

    /**
     * 获取最大连锁方块数
     *
     * @return 最大方块数
     */
    public int getMaxBlocks() {
        return maxBlocks;
    }

    /**
     * 设置最大连锁方块数
     * <p>
     * 最终值会被限制在1到256之间
     *
     * @param maxBlocks 最大方块数
     */
    public void setMaxBlocks(int maxBlocks) {
        // Math.clamp pins the value to the range 1 to 256: 300 becomes 256, while 0 and negative
        // values become 1.
        this.maxBlocks = Math.clamp(maxBlocks, 1, 256);
    }

    /**
     * 获取挖矿匹配模式
     *
     * @return 匹配模式
     */
    public MiningMode getMiningMode() {
        return miningMode;
    }

    /**
     * 设置挖矿匹配模式
     *
     * @param mode 匹配模式
     */
    public void setMiningMode(MiningMode mode) {
        this.miningMode = mode;
    }

    /**
     * 检查是否显示通知
     *
     * @return 显示返回true
     */
    public boolean isShowNotification() {
        return showNotification;
    }

    /**
     * 设置通知显示开关
     *
     * @param showNotification 是否显示
     */
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /**
     * 获取当前扫描策略名称
     *
     * @return 策略名称
     */
    public String getScanStrategy() {
        return scanStrategy;
    }

    /**
     * 获取当前扫描策略实例
     * <p>
     * 如果配置的策略不存在，返回默认策略
     *
     * @return 扫描策略实例
     */
    public VeinScanStrategy getScanStrategyInstance() {
        // The factory may return null for a name it does not know, such as a hand-edited "foo".
        // The default strategy is then used, while the stored name stays "foo".
        VeinScanStrategy strategy = ScanStrategyFactory.getStrategy(scanStrategy);
        return strategy != null ? strategy : ScanStrategyFactory.getDefaultStrategy();
    }

    /**
     * 设置扫描策略
     *
     * @param strategy 策略名称
     */
    public void setScanStrategy(String strategy) {
        this.scanStrategy = strategy;
    }

    /**
     * 检查是否显示选择框
     *
     * @return 显示返回true
     */
    public boolean isShowSelectionBox() {
        return showSelectionBox;
    }

    /**
     * 设置选择框显示开关
     *
     * @param showSelectionBox 是否显示
     */
    public void setShowSelectionBox(boolean showSelectionBox) {
        this.showSelectionBox = showSelectionBox;
    }

    /**
     * 检查创造模式是否掉落物品
     *
     * @return 掉落返回true
     */
    public boolean isDropItemsInCreative() {
        return dropItemsInCreative;
    }

    /**
     * 设置创造模式物品掉落开关
     *
     * @param dropItemsInCreative 是否掉落
     */
    public void setDropItemsInCreative(boolean dropItemsInCreative) {
        this.dropItemsInCreative = dropItemsInCreative;
    }

    /**
     * 从配置文件加载配置
     * <p>
     * 如果配置文件不存在，自动保存默认配置。
     * 读取失败时记录错误日志。
     */
    private void load() {
        File configFile = new File(FabricLoader.getInstance().getConfigDir().toFile(), CONFIG_FILE);
        // On a first start there is no file, so the in-memory defaults are written out and kept;
        // this save may also send a sync.
        if (!configFile.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            // Every key except dropItemsInCreative must be present; a missing key or any other
            // parse failure is caught below, and the keys not yet read keep their defaults.
            JsonObject root = GSON.fromJson(reader, JsonObject.class);

            veinMiningEnabled = root.get("veinMiningEnabled").getAsBoolean();
            // Goes through setMaxBlocks so that a hand-edited 1000 is read as 256.
            setMaxBlocks(root.get("maxBlocks").getAsInt());
            miningMode = MiningMode.valueOf(root.get("miningMode").getAsString());
            showNotification = root.get("showNotification").getAsBoolean();
            scanStrategy = root.get("scanStrategy").getAsString();
            showSelectionBox = root.get("showSelectionBox").getAsBoolean();
            // The only optional key: when it is absent, the field keeps its default of false.
            if (root.has("dropItemsInCreative"))
                dropItemsInCreative = root.get("dropItemsInCreative").getAsBoolean();
        } catch (IOException | RuntimeException e) {
            QuickMateClient.LOGGER.error("[客户端] 配置文件解析失败： {}", e.getMessage());
            e.fillInStackTrace();
        }
    }

    /**
     * 保存配置到配置文件
     * <p>
     * 如果玩家已加入世界，同步配置到服务端。
     * 写入失败时不会抛出异常。
     */
    public void save() {
        File configDir = FabricLoader.getInstance().getConfigDir().toFile();
        // Creates the config directory if it is absent; without it, opening the FileWriter below
        // would fail with an IOException.
        configDir.mkdirs();
        File configFile = new File(configDir, CONFIG_FILE);

        JsonObject rootObject = new JsonObject();

        try (FileWriter writer = new FileWriter(configFile)) {
            rootObject.addProperty("veinMiningEnabled", veinMiningEnabled);
            rootObject.addProperty("maxBlocks", maxBlocks);
            rootObject.addProperty("miningMode", miningMode.name());
            rootObject.addProperty("showNotification", showNotification);
            rootObject.addProperty("scanStrategy", scanStrategy);
            rootObject.addProperty("showSelectionBox", showSelectionBox);
            // All seven keys are written, so a file produced here always holds every key that load
            // requires.
            rootObject.addProperty("dropItemsInCreative", dropItemsInCreative);

            String json = GSON.toJson(rootObject);
            Files.writeString(configFile.toPath(), json);
            QuickMateClient.LOGGER.info("[客户端] 配置文件保存成功");

            // The sync runs only after the file write succeeds, and only when method_1551 returns
            // a client whose field_1724 is non-null.
            class_310 client = class_310.method_1551();
            if (client != null && client.field_1724 != null)
                ClientNetworkManager.sendConfigSync(client);

        } catch (IOException e) {
            // Only IOException is caught: the fields keep their new values in memory even though
            // the file does not.
            QuickMateClient.LOGGER.error("[客户端] 配置文件保存失败： {}", e.getMessage());
            e.fillInStackTrace();
        }
    }
}
