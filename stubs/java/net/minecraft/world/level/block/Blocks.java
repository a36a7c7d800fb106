// Stand-in for Minecraft's Blocks (the game is not served here): a few vanilla blocks with their
// usual destroy speeds and block tags.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", 0F);
    public static final Block STONE = new Block("stone", 1.5F, "minecraft:base_stone_overworld");
    public static final Block GRANITE = new Block("granite", 1.5F, "minecraft:base_stone_overworld");
    public static final Block NETHERRACK = new Block("netherrack", 0.4F, "minecraft:base_stone_nether");
    /**
     * Tag lists here are partial: coal and iron ore get none, though the game tags them
     * minecraft:coal_ores and minecraft:iron_ores, and most blocks here lack their mineable tags.
     */
    public static final Block COAL_ORE = new Block("coal_ore", 3F);
    public static final Block IRON_ORE = new Block("iron_ore", 3F);
    public static final Block OAK_LOG = new Block("oak_log", 2F, "minecraft:logs");
    public static final Block OAK_PLANKS = new Block("oak_planks", 2F, "minecraft:planks");
    public static final Block DIRT = new Block("dirt", 0.5F, "minecraft:dirt");
    public static final Block GRASS_BLOCK = new Block("grass_block", 0.6F, "minecraft:dirt");
    public static final Block OAK_LEAVES = new Block("oak_leaves", 0.2F, "minecraft:leaves");
    public static final Block POPPY = new Block("poppy", 0F, "minecraft:small_flowers", "minecraft:flowers");
    public static final Block OAK_SAPLING = new Block("oak_sapling", 0F, "minecraft:saplings");
    public static final Block WATER = new Block("water", 100F);
    public static final Block LAVA = new Block("lava", 100F);
    public static final Block GLASS = new Block("glass", 0.3F);
    public static final Block BEDROCK = new Block("bedrock", -1F);
    public static final Block COMMAND_BLOCK = new CommandBlock("command_block", -1F);
}
