package com.evmero.protocol.listener.base;

/** Marker of every listener a command reports to. */
public interface IListener {
}
