// Stand-in for Minecraft's ValueOutput, over a JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

public class ValueOutput {
    private final JsonObject json;

    public ValueOutput(JsonObject json) { this.json = json; }
    public JsonObject json() { return json; }
    public void putInt(String key, int value) { json.addProperty(key, value); }
}
