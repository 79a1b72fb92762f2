// Stand-in for the NeoForge loader (not the loader): a config registered by a mod. No file is read or written.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;

public class ModConfig {
    private final IConfigSpec spec;

    /**
     * Type and container are dropped, where NeoForge's ModConfig keeps both.
     */
    public ModConfig(Type type, IConfigSpec spec, ModContainer container) {
        this.spec = spec;
    }

    public IConfigSpec getSpec() { return spec; }

    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
