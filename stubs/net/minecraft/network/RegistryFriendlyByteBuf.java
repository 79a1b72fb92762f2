// Stand-in for Minecraft 1.21.1 (not the game): the buffer that menu-open data and payloads travel in.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * Carries no RegistryAccess, unlike the game's.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
