// Stand-in for Mojang's DataFixerUpper (not the library): construction only.
package com.mojang.serialization;

public abstract class MapCodec<A> {
    /**
     * The value is dropped here, unlike the library, whose codec decodes to it.
     */
    public static <A> MapCodec<A> unit(A defaultValue) {
        return new MapCodec<>() {};
    }
}
