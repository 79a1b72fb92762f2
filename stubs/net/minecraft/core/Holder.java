// Stand-in for Minecraft 1.21.1 (not the game): a reference to a value.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) { this.value = value; }

        @Override public T value() { return value; }
    }
}
