// Stand-in for DataFixerUpper's MapCodec: one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    /**
     * Decodes straight from a Gson JsonObject instead of DataFixerUpper's DynamicOps and MapLike
     * arguments.
     */
    public DataResult<A> decode(JsonObject input) {
        if (!input.has(name)) return DataResult.error(() -> "No key " + name + " in " + input);
        return codec.parse(JsonOps.INSTANCE, input.get(name));
    }

    public void encode(A input, JsonObject prefix) { prefix.add(name, codec.encodeStart(JsonOps.INSTANCE, input).getOrThrow()); }
}
