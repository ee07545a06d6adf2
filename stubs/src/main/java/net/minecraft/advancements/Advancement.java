// Stand-in for Minecraft's Advancement: its criteria as read from JSON, all of them required.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import java.util.Map;

public record Advancement(Map<String, JsonElement> criteria) {
}
