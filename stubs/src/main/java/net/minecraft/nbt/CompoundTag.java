// Stand-in for Minecraft's CompoundTag, over a JSON object.
package net.minecraft.nbt;

import com.google.gson.JsonObject;

public record CompoundTag(JsonObject json) {
    public CompoundTag() { this(new JsonObject()); }
    public boolean isEmpty() { return json.isEmpty(); }
    @Override public String toString() { return json.toString(); }
}
