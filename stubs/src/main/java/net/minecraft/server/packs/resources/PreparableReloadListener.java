// Stand-in for Minecraft's PreparableReloadListener: a reload is one synchronous call.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
