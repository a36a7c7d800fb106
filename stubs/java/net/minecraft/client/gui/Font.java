// Stand-in for Minecraft's Font (the game is not served here): nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
