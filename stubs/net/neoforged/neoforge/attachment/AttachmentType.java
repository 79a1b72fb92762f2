// Stand-in for NeoForge 21.1 (not NeoForge): data attached to a player, starting from a default value.
// Saving and copying on death are not rebuilt.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValueSupplier;

    private AttachmentType(Supplier<T> defaultValueSupplier) {
        this.defaultValueSupplier = defaultValueSupplier;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(defaultValueSupplier);
    }

    /** Stand-in only: a fresh default value, as a holder without this data starts with. */
    public T createDefault() { return defaultValueSupplier.get(); }

    public static class Builder<T> {
        private final Supplier<T> defaultValueSupplier;

        private Builder(Supplier<T> defaultValueSupplier) {
            this.defaultValueSupplier = defaultValueSupplier;
        }

        public Builder<T> serialize(Codec<T> codec) { return this; }

        public Builder<T> copyOnDeath() { return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValueSupplier); }
    }
}
