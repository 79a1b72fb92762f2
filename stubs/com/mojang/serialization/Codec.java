// Stand-in for Mojang's DataFixerUpper (not the library): codecs are only constructed here, never run.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {};
    Codec<Integer> INT = new Codec<>() {};

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {};
    }

    default Codec<List<A>> listOf() {
        return new Codec<>() {};
    }

    /**
     * Both functions are dropped here, unlike the library, where the new codec converts through
     * them.
     */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {};
    }
}
