// Stand-in for Minecraft's SimplePreparableReloadListener.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.*;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    /**
     * Both steps run synchronously here; the game prepares off-thread.
     */
    @Override public void reload(ResourceManager manager) { apply(prepare(manager, InactiveProfiler.INSTANCE), manager, InactiveProfiler.INSTANCE); }
    protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler);
    protected abstract void apply(T prepared, ResourceManager manager, ProfilerFiller profiler);
}
