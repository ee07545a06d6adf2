// Stand-in for Minecraft's MultiPackResourceManager over the classpath roots (folders and jars).
package net.minecraft.server.packs.resources;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
    private final Map<Identifier, Resource> resources = new TreeMap<>(Comparator.comparing(Identifier::toString));

    public MultiPackResourceManager(PackType type) {
        String dir = type.getDirectory();
        try {
            // Packs are the classpath roots in class loader order, not the selected pack list.
            for (URL root : Collections.list(Thread.currentThread().getContextClassLoader().getResources(dir))) {
                if (root.openConnection() instanceof JarURLConnection jar) {
                    jar.getJarFile().stream().map(e -> e.getName()).filter(n -> n.startsWith(dir + "/") && !n.endsWith("/"))
                            .forEach(n -> add(n.substring(dir.length() + 1), URI.create("jar:" + jar.getJarFileURL() + "!/" + n)));
                } else {
                    Path path = Path.of(root.toURI());
                    try (Stream<Path> files = Files.walk(path)) {
                        files.filter(Files::isRegularFile).forEach(f -> add(path.relativize(f).toString().replace('\\', '/'), f.toUri()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(String file, URI uri) {
        try {
            // The first root to supply an id keeps it, whereas in the game a later, higher pack
            // overrides earlier ones.
            resources.putIfAbsent(Identifier.fromNamespaceAndPath(file.substring(0, file.indexOf('/')), file.substring(file.indexOf('/') + 1)), new Resource(uri.toURL()));
        } catch (Exception e) {
            // not a valid resource location: skipped, as the game does
        }
    }

    @Override
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
        resources.forEach((id, resource) -> {
            if (id.getPath().startsWith(path + "/") && filter.test(id)) found.put(id, resource);
        });
        return found;
    }
}
