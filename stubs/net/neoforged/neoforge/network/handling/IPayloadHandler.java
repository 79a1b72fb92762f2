// Stand-in for NeoForge 21.1 (not NeoForge): handles one payload type.
package net.neoforged.neoforge.network.handling;

@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
