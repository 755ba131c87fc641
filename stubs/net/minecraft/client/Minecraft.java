// Stand-in for the game's Minecraft client (not the real class): its player, options, font, assets and texture atlases.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public final Options f_91066_ = new Options();
    public final Font font = new Font();
    private final ReloadableResourceManager resourceManager = new ReloadableResourceManager("assets");

    public static Minecraft m_91087_() { return INSTANCE; }

    public ReloadableResourceManager m_91098_() { return resourceManager; }

    /**
     * Each call builds a new atlas, where the game looks sprites up in its already loaded one.
     */
    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) { return new TextureAtlas(atlas)::getSprite; }
}
