// Stand-in for Minecraft's GsonHelper (wrong value types fail in Gson's own getters).
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
    public static String convertToString(JsonElement e, String name) {
        // The message shows the element's own JSON text, where Minecraft names its type, such as
        // an array.
        if (e == null || !e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + name + " to be a string, was " + e);
        return e.getAsString();
    }

    public static String getAsString(JsonObject json, String name, String fallback) { return json.has(name) ? convertToString(json.get(name), name) : fallback; }
    public static boolean getAsBoolean(JsonObject json, String name, boolean fallback) { return json.has(name) ? json.get(name).getAsBoolean() : fallback; }
    public static int getAsInt(JsonObject json, String name, int fallback) { return json.has(name) ? json.get(name).getAsInt() : fallback; }
    public static float getAsFloat(JsonObject json, String name, float fallback) { return json.has(name) ? json.get(name).getAsFloat() : fallback; }
    public static double getAsDouble(JsonObject json, String name, double fallback) { return json.has(name) ? json.get(name).getAsDouble() : fallback; }
    public static JsonArray getAsJsonArray(JsonObject json, String name, JsonArray fallback) { return json.has(name) ? json.getAsJsonArray(name) : fallback; }

    public static double getAsDouble(JsonObject json, String name) {
        if (!json.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find a Double");
        return json.get(name).getAsDouble();
    }
}
