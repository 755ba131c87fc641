// Stand-in for the eca mod's EntityExtensionOverridePacket (not the real class): only the sky data the mod builds.
package net.eca.network;

import net.minecraft.resources.ResourceLocation;

public class EntityExtensionOverridePacket {
    /** The ten values of a global sky, in the order the mod passes them. */
    public record SkyboxData(boolean first, ResourceLocation firstId, boolean second, ResourceLocation secondId,
                             float value1, float value2, float value3, float value4, float value5, float value6) {
    }
}
