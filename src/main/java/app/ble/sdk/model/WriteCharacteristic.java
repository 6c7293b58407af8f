package app.ble.sdk.model;

/** The characteristic a connected watch is written on, handed to a connect task's listener. */
public class WriteCharacteristic {
}
