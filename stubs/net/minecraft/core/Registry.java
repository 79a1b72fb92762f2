// Stand-in for Minecraft 1.21.1 (not the game): id <-> value lookups of one registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    /** The id of a registered value, or null. */
    ResourceLocation getKey(T value);

    /** The value under an id, or null. */
    T get(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
}
