package com.dorvimex.client.manager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

/**
 * 按键绑定管理器
 * 负责注册和管理 QuickMate 的所有按键绑定。
 */
@Environment(EnvType.CLIENT)
public class KeyBindingManager {

   /** 配置界面按键 */
   public static class_304 CONFIG_KEY;

   /** 连锁挖矿按键 */
   public static class_304 VEIN_MINE_KEY;

   /**
    * 禁用构造函数，防止实例化工具类。
    */
   private KeyBindingManager() {
   }

   /**
    * 初始化并注册所有按键。
    */
   public static void init() {
      // 注册配置按键 (默认 V)
      CONFIG_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.quickmate.config",
            86,
            "category.quickmate"));

      // 注册连锁挖矿按键 (默认 `)
      VEIN_MINE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.quickmate.veinmine",
            96,
            "category.quickmate"));
   }
}
