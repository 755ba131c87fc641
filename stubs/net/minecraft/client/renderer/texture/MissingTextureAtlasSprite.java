// Stand-in for the game's MissingTextureAtlasSprite (not the real class): the name of the missing texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class MissingTextureAtlasSprite {
    public static ResourceLocation getLocation() { return new ResourceLocation("missingno"); }
}
