// Stand-in for Minecraft 1.21.1 (not the game): a text, literal or translated from the lang files.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return new MutableComponent(key, fallback, new Object[0]);
    }
}
