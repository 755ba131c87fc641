/*
 * Static helpers that reach the client's resource manager through Minecraft.m_91087_().m_91098_(),
 * cast to ReloadableResourceManager. They fetch resources, open them as streams and register
 * reload listeners. loadResource works differently: it reads from a ResourceProvider the caller
 * gives it and returns every line of the resource.
 */
package miko.nova.mikoend.api.client.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ResourceUtils
{
    public static InputStream getResourceAsStream(ResourceLocation resource) throws IOException
    {
        // Opens the resource found by getResource; the caller owns the returned stream and must
        // close it.
        return getResource(resource).m_215507_();
    }

    public static ReloadableResourceManager getResourceManager(){
        // The cast throws ClassCastException if the client's manager is not a
        // ReloadableResourceManager.
        return (ReloadableResourceManager) Minecraft.m_91087_().m_91098_();
    }

    public static Resource getResource(String resource) throws IOException {
        // The ResourceLocation constructor parses the string before the lookup.
        return getResource(new ResourceLocation(resource));
    }

    public static Resource getResource(ResourceLocation loc) throws IOException
    {
        return getResourceManager().m_215593_(loc);
    }

    public static void registerReloadListener(ResourceManagerReloadListener reloadListener){
        getResourceManager().m_7217_(reloadListener);
    }

    /**
     * Load resource from resource provider
     *
     * @param resourceProvider The resource provider to load resource from
     * @param loc The location to load resource from
     * @return List of resource content
     */
    public static List<String> loadResource(ResourceProvider resourceProvider, ResourceLocation loc)
    {
        List<String> result;
        try
        {
            Resource resource = resourceProvider.m_215593_(loc);
            try (BufferedReader reader = resource.m_215508_())
            {
                // All lines are read before try-with-resources closes the reader, and the list
                // returned by toList is unmodifiable.
                result = reader.lines().toList();
            }
        }
        catch (IOException ex)
        {
            // Wraps the IOException in an unchecked exception so callers need not declare it; the
            // location is part of the message.
            throw new RuntimeException("Failed to load MTL file: " + loc, ex);
        }
        return result;
    }
}
