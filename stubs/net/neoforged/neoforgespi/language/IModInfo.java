// Stand-in for the NeoForge loader (not the loader): a mod's id and name from its mods.toml.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getModId();

    String getDisplayName();
}
