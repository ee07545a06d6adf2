// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * Empty, unlike DataFixerUpper's JsonOps.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    protected JsonOps() { }
}
