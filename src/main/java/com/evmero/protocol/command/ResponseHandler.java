/*
 * Sends a 20-byte packet with header 0xb7 and sub-code 0x05, and passes byte 2 of any reply whose
 * byte 1 is 0x05 to the IResponseListener.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IResponseListener;

public class ResponseHandler extends BleCommand {

	public ResponseHandler() {
		super();
	}
	
	public IResponseListener listener;

	@Override
	public void settingNoResponse(BluetoothClient client, String address, BleWriteResponse response) {
		super.settingNoResponse(client, address, response);
		byte[] data = new byte[20];
		data[0] = (byte) 0xb7;
		data[1] = (byte) 0x05;
		super.send(data, client, address, response);
	}

	@Override
	public void handlerResponse(byte[] datas, IListener iListener) {
		super.handlerResponse(datas, iListener);
		listener = (IResponseListener)iListener;
		// Replies need at least three bytes, since bytes 1 and 2 are read without a length check.
		if (datas[1] == 0x05) {
			listener.response(datas[2]);
		}
	}
}
