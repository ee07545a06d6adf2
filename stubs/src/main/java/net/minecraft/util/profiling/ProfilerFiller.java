// Stand-in for Minecraft's ProfilerFiller (nothing is profiled).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
