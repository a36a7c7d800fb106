package com.dorvimex.manager;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * 按键绑定管理器
 * 统一管理 QuickMate 的所有按键绑定
 */
public class KeyBindingManager {

    /**
     * 配置界面按键
     * 用于打开模组配置界面
     */
    public static final KeyMapping CONFIG_KEY = new KeyMapping(
        "key.quickmate.config",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        86,  // 默认 V 键
        "key.quickmate.category.quickmate"
    );

    /**
     * 连锁挖矿功能按键
     * 用于激活连锁挖矿功能
     */
    public static final KeyMapping VEIN_MINE_KEY = new KeyMapping(
        "key.quickmate.veinmine",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        96,  // 默认 ` 键
        "key.quickmate.category.quickmate"
    );
}
