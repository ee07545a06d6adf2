// Stand-in for Minecraft's ResourceManager.
package net.minecraft.server.packs.resources;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.resources.Identifier;

public interface ResourceManager {

    Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter);
}
