/*
 * Orders reply frames by their byte 3, compared as signed bytes, so values above 127 sort before
 * 0.
 */
package com.evmero.protocol.command;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class PacketIndexComparator<T> implements Comparator<T> {
    public PacketIndexComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        return Intrinsics.compare(((byte[]) first)[3], ((byte[]) second)[3]);
    }
}
