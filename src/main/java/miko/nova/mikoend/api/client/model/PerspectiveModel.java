/*
 * Specializes a baked model for item rendering driven by a PerspectiveModelState. Implementers
 * supply the state and their own renderItem. The defaults here give no quads, the sprite from
 * TextureUtils.getMissingSprite and the fixed ItemOverrides.f_111734_ constant. applyTransform
 * reads the state's Transformation for the display context, composes it onto the pose stack and
 * returns the model itself. Without a state it falls back to BakedModel's own behaviour.
 */
package miko.nova.mikoend.api.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.math.Transformation;

import java.util.Collections;
import java.util.List;

import miko.nova.mikoend.api.client.util.TextureUtils;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public interface PerspectiveModel extends BakedModel {

    @Nullable
    PerspectiveModelState getModelState();

    void renderItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay);

    @Override
    @NotNull
    default List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand) {
        // Returns an empty list whatever the state, side or random source, so this path draws
        // nothing for the model.
        return Collections.emptyList();
    }

    default boolean m_7521_() {
        return true;
    }

    @Override
    @NotNull
    default TextureAtlasSprite m_6160_() {
        return TextureUtils.getMissingSprite();
    }

    @Override
    @NotNull
    default ItemOverrides m_7343_() {
        return ItemOverrides.f_111734_;
    }

    @Override
    @NotNull
    default BakedModel applyTransform(@NotNull ItemDisplayContext context, @NotNull PoseStack pStack, boolean leftFlip) {
        PerspectiveModelState modelState = getModelState();
        if (modelState != null) {
            Transformation transform = getModelState().getTransform(context);

            Vector3f trans = transform.m_252829_();
            Vector3f scale = transform.m_252900_();

            // The pose calls run in a fixed order: trans first, then a value taken from the
            // transform, then scale, then a second value from it. Each call composes onto the
            // current pose, so reordering them changes the result.
            pStack.m_252880_(trans.x(), trans.y(), trans.z());
            pStack.m_252781_(transform.m_253244_());
            pStack.m_85841_(scale.x(), scale.y(), scale.z());
            pStack.m_252781_(transform.m_252848_());
            // A leftFlip adds a 180-degree value from Axis.f_252392_ after all the other steps.
            if (leftFlip) {
                pStack.m_252781_(Axis.f_252392_.m_252977_(180.0f));
            }

            return this;
        }

        return BakedModel.super.applyTransform(context, pStack, leftFlip);
    }
}
