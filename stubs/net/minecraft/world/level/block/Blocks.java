// Stand-in for the game's Blocks (not the real class): the game's blocks the mod names, each under its real id with its block item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", true);
    public static final Block f_50626_ = register("void_air", false);
    public static final Block f_50627_ = register("cave_air", false);
    public static final Block f_50069_ = register("stone", true);
    public static final Block f_50122_ = register("granite", true);
    public static final Block f_50228_ = register("diorite", true);
    public static final Block f_50334_ = register("andesite", true);
    public static final Block f_50440_ = register("grass_block", true);
    public static final Block f_50493_ = register("dirt", true);
    public static final Block f_50546_ = register("coarse_dirt", true);
    public static final Block f_50652_ = register("cobblestone", true);
    public static final Block f_50752_ = register("bedrock", true);
    public static final Block f_49992_ = register("sand", true);
    public static final Block f_49993_ = register("red_sand", true);
    public static final Block f_49994_ = register("gravel", true);
    public static final Block f_49999_ = register("oak_log", true);
    public static final Block f_50000_ = register("spruce_log", true);
    public static final Block f_50001_ = register("birch_log", true);
    public static final Block f_50002_ = register("jungle_log", true);
    public static final Block f_50003_ = register("acacia_log", true);
    public static final Block f_50004_ = register("dark_oak_log", true);
    public static final Block f_220832_ = register("mangrove_log", true);
    public static final Block f_50062_ = register("sandstone", true);
    public static final Block f_50125_ = register("snow", true);
    public static final Block f_50126_ = register("ice", true);
    public static final Block f_50127_ = register("snow_block", true);
    public static final Block f_50129_ = register("clay", true);
    public static final Block f_50134_ = register("netherrack", true);
    public static final Block f_50259_ = register("end_stone", true);
    public static final Block f_50272_ = register("command_block", true);
    public static final Block f_50354_ = register("packed_ice", true);
    public static final Block f_50375_ = register("barrier", true);
    public static final Block f_50394_ = register("red_sandstone", true);
    public static final Block f_50447_ = register("repeating_command_block", true);
    public static final Block f_50448_ = register("chain_command_block", true);
    public static final Block f_50677_ = register("structure_block", true);
    public static final Block f_50686_ = register("warped_stem", true);
    public static final Block f_50695_ = register("crimson_stem", true);
    public static final Block f_50722_ = register("ancient_debris", true);
    public static final Block f_152496_ = register("tuff", true);
    public static final Block f_152549_ = register("rooted_dirt", true);
    public static final Block f_152550_ = register("deepslate", true);
    public static final Block f_220864_ = register("mud", true);

    /**
     * Every block gets default properties here, so none has a hardness, resistance, sound or map
     * colour of its own as the game's blocks do, and air gets a plain block item, where the game's
     * air item is not a block item.
     */
    private static Block register(String name, boolean withItem) {
        Block block = ForgeRegistries.BLOCKS.register(name, new Block(BlockBehaviour.Properties.m_284310_()));
        if (withItem) ForgeRegistries.ITEMS.register(name, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
