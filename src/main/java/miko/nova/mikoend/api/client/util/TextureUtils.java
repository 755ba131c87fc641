/*
 * Fetches the block texture atlas from the object Minecraft.m_91087_ returns and resolves the
 * missing-texture location in it, so a call needs that client object and its block atlas.
 */
package miko.nova.mikoend.api.client.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class TextureUtils {
    /**
     * The block atlas's sprite for the missing texture.
     */
    public static TextureAtlasSprite getMissingSprite() {
        return Minecraft.m_91087_().getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(MissingTextureAtlasSprite.getLocation());
    }
}
