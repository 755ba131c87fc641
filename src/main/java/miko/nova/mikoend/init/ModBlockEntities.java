/*
 * Registers the block entity type for the big workbench, tying the BigWorkbenchBlockEntity
 * constructor to the workbench block.
 */
package miko.nova.mikoend.init;

import miko.nova.mikoend.blocks.entity.BigWorkbenchBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "miko_cosmic");

    /**
     * Registered as big_workbench, not the block's own name. The valid-block array holds only
     * BIG_WORKBENCH, read inside the supplier after blocks exist, so this type is valid on that
     * block alone.
     */
    public static final RegistryObject<BlockEntityType<BigWorkbenchBlockEntity>> BIG_WORKBENCH_BE =
            BLOCK_ENTITIES.register("big_workbench",
                    () -> BlockEntityType.Builder.m_155273_(
                            BigWorkbenchBlockEntity::new,
                            new Block[]{MikoModBlocks.BIG_WORKBENCH.get()}
                    ).m_58966_(null));
}
