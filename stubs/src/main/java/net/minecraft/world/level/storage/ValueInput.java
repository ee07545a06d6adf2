// Stand-in for Minecraft's ValueInput, over a JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import net.minecraft.util.GsonHelper;

/**
 * Minecraft declares ValueInput as an interface.
 */
public class ValueInput {
    private final JsonObject json;

    public ValueInput(JsonObject json) { this.json = json; }
    public JsonObject json() { return json; }
    public int getIntOr(String key, int fallback) { return GsonHelper.getAsInt(json, key, fallback); }
}
