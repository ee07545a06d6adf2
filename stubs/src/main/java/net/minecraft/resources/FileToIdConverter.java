// Stand-in for Minecraft's FileToIdConverter.
package net.minecraft.resources;

import java.util.Map;
import net.minecraft.server.packs.resources.*;

public class FileToIdConverter {
    private final String prefix;
    private final String extension;

    public FileToIdConverter(String prefix, String extension) {
        this.prefix = prefix;
        this.extension = extension;
    }

    public static FileToIdConverter json(String name) { return new FileToIdConverter(name, ".json"); }

    public Identifier fileToId(Identifier file) {
        String path = file.getPath();
        return Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(prefix.length() + 1, path.length() - extension.length()));
    }

    public Map<Identifier, Resource> listMatchingResources(ResourceManager manager) {
        return manager.listResources(prefix, id -> id.getPath().endsWith(extension));
    }
}
