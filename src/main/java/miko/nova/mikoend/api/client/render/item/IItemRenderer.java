/*
 * Lets an item be drawn by its own renderItem code rather than from quads. It supplies defaults
 * for four other inherited model methods, so an implementer only has to write the drawing.
 */
package miko.nova.mikoend.api.client.render.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.List;

import miko.nova.mikoend.api.client.model.PerspectiveModel;
import miko.nova.mikoend.api.client.util.TextureUtils;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Implement this to make a item render custom
 */
public interface IItemRenderer extends PerspectiveModel
{
    /**
     * This is redeclared without a default, so every implementing class must provide it.
     */
    @Override
    void renderItem(ItemStack stack, ItemDisplayContext transformType, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay);

    @Override
    @NotNull
    default List<BakedQuad> m_213637_(BlockState state, Direction side, @NotNull RandomSource rand){
        // Returns an empty list for every state, side and random source, so no quads come from
        // this model.
        return Collections.emptyList();
    }

    @Override
    default boolean m_7521_(){
        return true;
    }

    @Override
    @NotNull
    default TextureAtlasSprite m_6160_() {
        // No texture is tied to this model, so it falls back to the missing sprite from
        // TextureUtils.
        return TextureUtils.getMissingSprite();
    }

    @Override
    @NotNull
    default ItemOverrides m_7343_(){
        // Returns the shared ItemOverrides constant f_111734_ as it is.
        return ItemOverrides.f_111734_;
    }
}
