/*
 * Mixin invoker interface: casting a GameRenderer to it lets other code call GameRenderer's getFov
 * with a camera, partial ticks and the flag.
 */
package miko.nova.mikoend.init.mixins.accessors;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameRenderer.class)
public interface GameRendererAccessor {
    @Invoker
    double callGetFov(Camera camera, float partialTicks, boolean useConfig);
}
