// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    Optional<ResourceKey<T>> unwrapKey();
    boolean is(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public ResourceKey<T> key() { return key; }
        @Override public T value() { return value; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        /**
         * Tags that were never bound give false here, where Minecraft throws an
         * IllegalStateException.
         */
        @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        public void bindTags(Collection<TagKey<T>> bound) { tags.clear(); tags.addAll(bound); }
    }
}
