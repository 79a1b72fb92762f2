// Stand-in for the NeoForge loader and the Minecraft client with its integrated server (neither of them):
// loads the mods once per JVM as the loader would, then plays a player on both sides.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class GameHost {
    private static GameHost instance;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final Map<String, ModContainer> containers = new LinkedHashMap<>();
    public final Minecraft minecraft;
    private final Level serverLevel = new Level(false);
    private final Level clientLevel = new Level(true);
    /** The server side of the player. */
    public ServerPlayer player;
    /** The client side of the same player. */
    public LocalPlayer clientPlayer;

    /** Loads the given @Mod classes, the first time only, and returns the host. */
    public static synchronized GameHost load(Class<?>... modClasses) {
        // Later calls return the first host and ignore their own mod classes.
        if (instance == null) instance = new GameHost(modClasses);
        return instance;
    }

    private GameHost(Class<?>[] modClasses) {
        // The game's own items exist before any mod loads.
        BuiltInRegistries.ITEM.getKey(Items.AIR);
        containers.put("minecraft", new ModContainer("minecraft", "Minecraft"));
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            containers.computeIfAbsent(modId, id -> new ModContainer(id, displayName(id)));
        }
        new ModList(new ArrayList<>(containers.values()));
        for (Class<?> modClass : modClasses) construct(modClass);
        // Blocks before items, as the game fills its registries.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.MENU,
                NeoForgeRegistries.ATTACHMENT_TYPES, NeoForgeRegistries.CONDITION_SERIALIZERS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        minecraft = new Minecraft();
        newPlayer();
    }

    /** A player joins with an empty inventory: the server player and its client, which opens no screen. */
    public ServerPlayer newPlayer() {
        player = new ServerPlayer(serverLevel);
        clientPlayer = new LocalPlayer(clientLevel, player);
        minecraft.player = clientPlayer;
        minecraft.setScreen(null);
        Screen.setShiftDown(false);
        return player;
    }

    /** Calls the constructor of a @Mod class meant for the client, handing it the bus, its container or the side. */
    private void construct(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (!Arrays.asList(mod.dist()).contains(Dist.CLIENT)) return;
        // Only the first public constructor is used, whereas the NeoForge loader throws when a mod
        // class has more than one.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(type -> {
            if (type == IEventBus.class) return modBus;
            if (type == ModContainer.class) return containers.get(mod.value());
            if (type == Dist.class) return Dist.CLIENT;
            throw new IllegalArgumentException("Cannot hand a " + type + " to " + modClass);
        }).toArray();
        try {
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct " + modClass, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The displayName of the mod in META-INF/neoforge.mods.toml, or its id. */
    private static String displayName(String modId) {
        try (InputStream in = GameHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            if (in == null) return modId;
            String toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A regular expression reads the file instead of a TOML parser, so displayName must
            // come after the matching modId and before the next '[', as a double-quoted string.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"[^\\[]*?displayName\\s*=\\s*\"([^\"]*)\"")
                    .matcher(toml);
            return m.find() ? m.group(1) : modId;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
