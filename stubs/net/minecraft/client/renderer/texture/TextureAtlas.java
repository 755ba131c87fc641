// Stand-in for the game's TextureAtlas (not the real class): a sprite for each texture under assets/<ns>/textures, the missing sprite for any other name.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation LOCATION_BLOCKS = new ResourceLocation("textures/atlas/blocks.png");

    private final ResourceLocation location;

    public TextureAtlas(ResourceLocation location) { this.location = location; }

    public TextureAtlasSprite getSprite(ResourceLocation name) {
        ResourceLocation file = new ResourceLocation(name.getNamespace(), "textures/" + name.m_135815_() + ".png");
        boolean present = Minecraft.m_91087_().m_91098_().getResource(file).isPresent();
        return new TextureAtlasSprite(location, present ? name : MissingTextureAtlasSprite.getLocation());
    }
}
