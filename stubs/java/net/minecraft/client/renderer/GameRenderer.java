// Stand-in for Minecraft's GameRenderer (the game is not served here): nothing renders.
package net.minecraft.client.renderer;

public class GameRenderer {
}
