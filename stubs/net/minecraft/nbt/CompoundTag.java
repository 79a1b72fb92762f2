// Stand-in for Minecraft 1.21.1 (not the game): a named-value tag holding the int values the mod stores.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores only int values, unlike Minecraft's CompoundTag, which holds tags of any type.
 */
public class CompoundTag {
    private final Map<String, Integer> ints = new LinkedHashMap<>();

    public boolean contains(String key) { return ints.containsKey(key); }

    public int getInt(String key) { return ints.getOrDefault(key, 0); }

    public void putInt(String key, int value) { ints.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.ints.putAll(ints);
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag other && ints.equals(other.ints); }

    @Override public int hashCode() { return ints.hashCode(); }

    @Override public String toString() { return ints.toString(); }
}
