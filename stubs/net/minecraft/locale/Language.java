// Stand-in for Minecraft 1.21.1 (not the game): English text from assets/<mod id>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> text = new HashMap<>();
    private ModList loadedFor;

    public static Language getInstance() { return INSTANCE; }

    /** Loads the lang file of every loaded mod the first time text is read for that mod list. */
    private synchronized void load() {
        ModList mods = ModList.get();
        if (mods == loadedFor) return;
        loadedFor = mods;
        text.clear();
        // The stand-in carries no vanilla lang file: the one vanilla label the screens draw.
        text.put("container.inventory", "Inventory");
        if (mods == null) return;
        for (IModInfo mod : mods.getMods()) {
            String namespace = mod.getModId();
            try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in == null) continue;
                text.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() {}.getType()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    public String getOrDefault(String key, String fallback) {
        load();
        String found = text.get(key);
        if (found != null) return found;
        // Without vanilla's lang data, a vanilla item is named after its id: "item.minecraft.oak_log" -> "Oak Log".
        if (key.startsWith("item.minecraft.") || key.startsWith("block.minecraft.")) {
            StringBuilder name = new StringBuilder();
            for (String word : key.substring(key.lastIndexOf('.') + 1).split("_")) {
                name.append(name.length() > 0 ? " " : "").append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
            }
            return name.toString();
        }
        return fallback;
    }
}
