/*
 * Defines a sink for quad vertex data, with per-quad settings for tint, orientation, diffuse
 * lighting and texture, and put methods that take data per element or as a whole Quad.
 */
package miko.nova.mikoend.api.client.model;

import com.mojang.blaze3d.vertex.VertexFormat;

import miko.nova.mikoend.api.client.util.VertexUtils;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public interface IVertexConsumer {
    VertexFormat getVertexFormat();

    void setQuadTint(int tint);

    void setQuadOrientation(Direction orientation);

    void setApplyDiffuseLighting(boolean applyDiffuseLighting);

    void setTexture(TextureAtlasSprite texture);

    void put(int element, float... data);

    void put(Quad quad);

    /**
     * BakedQuad input is handed to VertexUtils.putQuad along with this consumer, so implementers
     * need not handle it themselves.
     */
    default void put(BakedQuad quad) {
        VertexUtils.putQuad(this, quad);
    }
}
