// Stand-in for Minecraft 1.21.1 (not the game): a byte buffer over a netty buffer, read and written through it.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * A duplicate keeps its own reader and writer indices; the game's buffer delegates them to the
     * source.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
