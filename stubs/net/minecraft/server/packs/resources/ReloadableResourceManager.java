// Stand-in for the game's ReloadableResourceManager (not the real class): resources are files under one root (assets or data) of the classpath's directories.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ReloadableResourceManager implements ResourceProvider {
    private final String root;
    private final List<ResourceManagerReloadListener> listeners = new ArrayList<>();

    public ReloadableResourceManager(String root) { this.root = root; }

    /** The resource at root/namespace/path, if there is one. */
    public Optional<Resource> getResource(ResourceLocation location) {
        // Looks only on the classpath; the game's manager looks through its selected packs, the
        // later ones first.
        URL url = ReloadableResourceManager.class.getClassLoader().getResource(root + "/" + location.getNamespace() + "/" + location.m_135815_());
        return Optional.ofNullable(url).map(Resource::new);
    }

    @Override
    public Resource m_215593_(ResourceLocation location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }

    /**
     * Listeners are only stored here; the game's manager calls each one on every resource reload.
     */
    public void m_7217_(ResourceManagerReloadListener listener) { listeners.add(listener); }

    /** Every file under a classpath directory named root whose path below it matches the pattern, by that path. */
    public static Map<String, URL> find(String root, String pattern) {
        Map<String, URL> found = new TreeMap<>();
        try {
            for (URL dir : Collections.list(ReloadableResourceManager.class.getClassLoader().getResources(root))) {
                if (!"file".equals(dir.getProtocol())) continue;
                Path base = Path.of(dir.toURI());
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        String relative = base.relativize(file).toString().replace('\\', '/');
                        if (relative.matches(pattern)) found.putIfAbsent(relative, file.toUri().toURL());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
