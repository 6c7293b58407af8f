package com.evmero.protocol.command;

/** Reads the ECG records the watch took by itself: the manual read with record type 3. */
public class AutoEcgReader extends ManualEcgReader {
    public AutoEcgReader() {
        recordType = 0x03;
    }
}
