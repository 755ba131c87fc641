package miko.nova.mikoend.api.client.render.buffer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Add some {@link TextureAtlasSprite} aware to {@link VertexConsumer}
 */
public interface ISpriteAwareVertexConsumer extends VertexConsumer {
    /**
     * Hands the consumer a sprite; what it does with it is up to the implementation.
     */
    void sprite(TextureAtlasSprite sprite);
}
