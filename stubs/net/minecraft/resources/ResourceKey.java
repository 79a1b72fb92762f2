// Stand-in for Minecraft 1.21.1 (not the game): the key of a registry or of one of its entries.
package net.minecraft.resources;

import java.util.Objects;

import net.minecraft.core.Registry;

/**
 * Builds a new key on each call and compares by value, unlike Minecraft, which interns keys so
 * equal keys are one instance.
 */
public final class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation name) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), name);
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public ResourceLocation location() { return location; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> other && registryName.equals(other.registryName) && location.equals(other.location);
    }

    @Override
    public int hashCode() { return Objects.hash(registryName, location); }

    @Override
    public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
