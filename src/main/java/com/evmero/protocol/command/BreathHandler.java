/*
 * Builds the breath-mode open and close commands and turns the device's breath reply into a
 * BreathData for the registered listener. Each command method calls the base method first and then
 * sends a packet that differs only in its state byte; replies arrive through handlerResponse,
 * which parses them and forwards the result.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBreathDataListener;
import com.evmero.protocol.model.datas.BreathData;
import com.evmero.protocol.util.VpBleByteUtil;

public class BreathHandler extends BleCommand {
	public BreathHandler() {
	}

	/**
	 * Replaced by the listener given to each handlerResponse call.
	 */
	public IBreathDataListener listener;

	@Override
	public void openBreathMode(BluetoothClient client, String address, BleWriteResponse response) {
		super.openBreathMode(client, address, response);
		// State 0x01 opens the mode; closeBreathMode sends 0x02 in the same slot.
		byte[] dataProtocolBreathModel = buildCommand((byte) 0x01);
		super.send(dataProtocolBreathModel, client, address, response);
	}

	@Override
	public void closeBreathMode(BluetoothClient client, String address, BleWriteResponse response) {
		super.closeBreathMode(client, address, response);
		byte[] dataProtocolBreathModel = buildCommand((byte) 0x02);
		super.send(dataProtocolBreathModel, client, address, response);
	}

	@Override
	public void handlerResponse(byte[] datas, IListener iListener) {
		// A listener of another type makes this cast throw ClassCastException; a null one passes
		// the cast and the parsed data is dropped.
		listener = (IBreathDataListener) iListener;
		BreathData breathData = parseBreathData(datas);
		if (listener != null) {
			listener.onDataChange(breathData);
		}
	}

	private byte[] buildCommand(byte state) {
		// Fixed 20-byte packet: header 0x82, state at offset 1, all other bytes left zero.
		byte[] dataProtocolBreathModel = new byte[20];
		dataProtocolBreathModel[0] = (byte) 0x82;
		dataProtocolBreathModel[1] = state;
		return dataProtocolBreathModel;
	}

	/**
	 * A reply shorter than 5 bytes gives an empty BreathData. Otherwise offsets 1..4 hold function
	 * state, device state, progress and value.
	 */
	private BreathData parseBreathData(byte[] datas) {
		BreathData breathData = new BreathData();
		if (datas.length >= 5) {
			int[] datas2 = VpBleByteUtil.byte2HexToIntArr(datas);
			breathData.setFunctionState(datas2[1]); // 功能开启状态
			breathData.setDeviceState(datas2[2]);
			breathData.setProgressValue(datas2[3]);
			breathData.setValue(datas2[4]);
		}
		return breathData;
	}
}
