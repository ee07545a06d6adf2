// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec as a JSON object of named fields.
package com.mojang.serialization.codecs;

import com.google.gson.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.List;
import java.util.function.*;

public final class RecordCodecBuilder<O, F> {
    private final BiConsumer<O, JsonObject> encoder;
    private final Function<JsonObject, F> decoder;

    private RecordCodecBuilder(BiConsumer<O, JsonObject> encoder, Function<JsonObject, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((o, json) -> codec.encode(getter.apply(o), json), json -> codec.decode(json).getOrThrow());
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                JsonObject json = new JsonObject();
                try { record.encoder.accept(input, json); } catch (RuntimeException e) { return DataResult.error(e::getMessage); }
                return DataResult.success((T) json);
            }

            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                try { return DataResult.success(record.decoder.apply(((JsonElement) input).getAsJsonObject())); }
                catch (RuntimeException e) { return DataResult.error(e::getMessage); }
            }
        };
    }

    /**
     * Only groups of two, five or eleven fields exist here, while DataFixerUpper's Instance offers
     * group overloads for one to sixteen fields, so a record of another size cannot be built with
     * this stub.
     */
    public static final class Instance<O> {
        public <T1, T2> Group<O, BiFunction<T1, T2, O>> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Group<>(List.of(t1, t2), f -> a -> f.apply((T1) a[0], (T2) a[1]));
        }

        public <T1, T2, T3, T4, T5> Group<O, Function5<T1, T2, T3, T4, T5, O>> group(RecordCodecBuilder<O, T1> t1,
                RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
            return new Group<>(List.of(t1, t2, t3, t4, t5), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> Group<O, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, O>> group(
                RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8,
                RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10, RecordCodecBuilder<O, T11> t11) {
            return new Group<>(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11), f -> a -> f.apply((T1) a[0], (T2) a[1],
                    (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10]));
        }
    }

    public record Group<O, F>(List<RecordCodecBuilder<O, ?>> fields, Function<F, Function<Object[], O>> constructor) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F function) {
            Function<Object[], O> make = constructor.apply(function);
            return new RecordCodecBuilder<>((o, json) -> fields.forEach(field -> field.encoder.accept(o, json)),
                    json -> make.apply(fields.stream().map(field -> field.decoder.apply(json)).toArray()));
        }
    }
}
