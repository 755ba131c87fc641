/*
 * Declares the mod's blocks on a deferred register in the miko_cosmic namespace, so each block is
 * built only when Forge's block registration runs. Other registers read these entries with get(),
 * which works only after that registration has filled them.
 */
package miko.nova.mikoend.init;

import miko.nova.mikoend.blocks.BigWorkbenchBlock;
import miko.nova.mikoend.blocks.EmberRemnants;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MikoModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "miko_cosmic");

    // Ember Remnants
    public static final RegistryObject<Block> EMBER_REMNANTS =
            BLOCKS.register("ember_remnants",
                    () -> new EmberRemnants());

    /**
     * Registered as end_illusion_creation_platform rather than under its field name, and the
     * matching item in MikoModItems reuses that name. The block is built from a fresh properties
     * object with two chained settings.
     */
    public static final RegistryObject<Block> BIG_WORKBENCH =
            BLOCKS.register("end_illusion_creation_platform",
                    () -> new BigWorkbenchBlock(
                            BlockBehaviour.Properties.m_284310_()
                                    .m_60978_(2.5f)
                                    .m_60918_(SoundType.f_56736_)
                    )
            );


}
