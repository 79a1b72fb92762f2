// Stand-in for the NeoForge loader (not the loader): one loaded mod, with its configs and extension points.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {
    private final IModInfo modInfo;
    private final Map<ModConfig.Type, ModConfig> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId, String displayName) {
        this.modInfo = new IModInfo() {
            @Override public String getModId() { return modId; }

            @Override public String getDisplayName() { return displayName; }
        };
    }

    public String getModId() { return modInfo.getModId(); }

    public IModInfo getModInfo() { return modInfo; }

    /**
     * The config is only kept in memory by its type; unlike NeoForge, no config file is named,
     * tracked or loaded for it.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) {
        configs.put(type, new ModConfig(type, configSpec, this));
    }

    /** Stand-in only: the config registered for a type, or null. */
    public ModConfig getConfig(ModConfig.Type type) { return configs.get(type); }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
