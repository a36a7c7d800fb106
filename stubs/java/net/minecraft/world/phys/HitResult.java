// Stand-in for Minecraft's HitResult (the game is not served here): what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
}
