// Stand-in for the NeoForge loader (not the loader): the loaded mods.
package net.neoforged.fml;

import java.util.List;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModInfo;

public class ModList {
    private static ModList instance;
    private final List<ModContainer> mods;

    /** Stand-in only: the host lists the mods it loaded. */
    public ModList(List<ModContainer> mods) {
        this.mods = List.copyOf(mods);
        // Each new list replaces the one get returns, and get gives null before any is built,
        // unlike NeoForge, where the loader builds the single list.
        instance = this;
    }

    public static ModList get() { return instance; }

    public List<IModInfo> getMods() { return mods.stream().map(ModContainer::getModInfo).toList(); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(m -> m.getModId().equals(modId)).findFirst();
    }
}
