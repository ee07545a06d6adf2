// Stand-in for Minecraft's PackRepository: the packs Forge selects (vanilla and every mod's resources).
package net.minecraft.server.packs.repository;

import java.util.*;

public class PackRepository {
    public Collection<String> getSelectedIds() { return List.of("vanilla", "mod_resources"); }
}
