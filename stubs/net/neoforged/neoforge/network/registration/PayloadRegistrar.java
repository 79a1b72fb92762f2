// Stand-in for NeoForge 21.1 (not NeoForge): records each payload type with its codec, handler and direction.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Registered<?>> REGISTERED = new HashMap<>();

    /** Stand-in only: one registered payload type. */
    public record Registered<T extends CustomPacketPayload>(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler, boolean toServer) {}

    /** The version must match on both sides; one process has one. */
    public PayloadRegistrar(String version) {}

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return record(new Registered<>(type, codec, handler, true));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return record(new Registered<>(type, codec, handler, false));
    }

    private PayloadRegistrar record(Registered<?> registered) {
        if (REGISTERED.putIfAbsent(registered.type().id(), registered) != null) {
            throw new IllegalStateException("Duplicate payload " + registered.type().id());
        }
        return this;
    }

    /** Stand-in only: the registration of a payload id, or null. */
    public static Registered<?> registered(ResourceLocation id) { return REGISTERED.get(id); }
}
