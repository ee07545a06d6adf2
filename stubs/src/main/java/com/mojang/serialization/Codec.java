// Stand-in for DataFixerUpper's Codec, over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(element -> array.add(encodeStart(JsonOps.INSTANCE, element).getOrThrow()));
            return array;
        }, json -> {
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(parse(JsonOps.INSTANCE, element).getOrThrow()));
            return List.copyOf(list);
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encodeStart(JsonOps.INSTANCE, from.apply(value)).getOrThrow(), json -> to.apply(parse(JsonOps.INSTANCE, json).getOrThrow()));
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    /**
     * The ops argument is ignored and values are always Gson JsonElements, whereas DataFixerUpper
     * codecs encode and parse through whichever DynamicOps is passed.
     */
    private static <A> Codec<A> of(Function<A, JsonElement> write, Function<JsonElement, A> read) {
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                try { return DataResult.success((T) write.apply(input)); } catch (RuntimeException e) { return DataResult.error(e::getMessage); }
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                try { return DataResult.success(read.apply((JsonElement) input)); } catch (RuntimeException e) { return DataResult.error(e::getMessage); }
            }
        };
    }
}
