// Stand-in for Minecraft's RenderType (the game is not served here): a named kind of buffer.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType LINES = new RenderType("lines");

    public static RenderType lines() {
        return LINES;
    }
}
