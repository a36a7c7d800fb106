/*
 * Sends the two client-to-server packets: the vein-mine key state and the creative-drop setting.
 * Both static methods stop silently when field_1724 is null or when ClientPlayNetworking.canSend
 * reports that the server cannot receive the payload's ID, so callers may invoke them at any time
 * without checking connection state first.
 */
package com.dorvimex.client.manager;

import com.dorvimex.client.config.QuickMateConfig;
import com.dorvimex.entity.ConfigSyncPayload;
import com.dorvimex.entity.VeinMineActivePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * 客户端网络管理器
 * 负责处理与服务端的网络通信（C2S包）。
 */
@Environment(EnvType.CLIENT)
public class ClientNetworkManager {

   /**
    * 禁用构造函数，防止实例化工具类。
    */
   private ClientNetworkManager() {
   }

   /**
    * 向服务端发送连锁挖矿状态同步包。
    * 让服务端知晓是否启用连锁逻辑。
    *
    * @param client MinecraftClient 客户端实例
    * @param active 连锁挖矿按键是否处于激活状态
    */
   public static void sendVeinMineState(class_310 client, boolean active) {
      if (client.field_1724 == null) {
         return;
      }
      // canSend is false when the server has not registered this channel, so such a server is
      // never sent the packet, and nothing is kept to send later.
      if (!ClientPlayNetworking.canSend(VeinMineActivePayload.ID)) {
         return;
      }
      ClientPlayNetworking.send(new VeinMineActivePayload(active));
   }

   /**
    * 向服务端发送配置同步包。
    * 同步创造模式掉落物配置。
    *
    * @param client MinecraftClient 客户端实例
    */
   public static void sendConfigSync(class_310 client) {
      if (client.field_1724 == null) {
         return;
      }
      if (!ClientPlayNetworking.canSend(ConfigSyncPayload.ID)) {
         return;
      }
      QuickMateConfig config = QuickMateConfig.getInstance();
      ClientPlayNetworking.send(new ConfigSyncPayload(config.isDropItemsInCreative()));
   }
}
