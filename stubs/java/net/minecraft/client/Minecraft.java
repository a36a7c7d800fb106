// Stand-in for Minecraft's client (the game is not served here): its player, level, crosshair
// target, open screen, key mappings and render buffers. The host sets them; nothing renders.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;
    public Screen screen;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Opens the screen, releasing every key, and initialises it at a 400x240 GUI size, as the game does. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        keyMappings.forEach(key -> key.setDown(false));
        screen.init(this, 400, 240);
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }
}
