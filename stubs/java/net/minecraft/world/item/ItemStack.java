// Stand-in for Minecraft's ItemStack (the game is not served here): players here hold nothing.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();
}
