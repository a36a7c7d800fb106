// Stand-in for Minecraft's InputConstants (the game is not served here).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }

    public record Key(Type type, int value) {
    }
}
