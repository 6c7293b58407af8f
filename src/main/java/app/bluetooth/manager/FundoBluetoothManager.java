/*
 * Holds one shared Bluetooth link and its command queue, and uses them to send byte commands and
 * to drop the connection. bleConnection and commandQueue start null and must be assigned elsewhere
 * before disconnect or sendCommand do anything. Until then, both calls only log and return.
 */
package app.bluetooth.manager;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.util.date.Slog;
import app.common.util.BondUtils;
import h.y.a.ble.BleConnection;
import h.y.a.ble.CommandQueue;
import h.y.a.ble.QueuedCommand;

import java.util.ArrayList;
import java.util.Arrays;

public class FundoBluetoothManager {

	public static FundoBluetoothManager instance;
	
	public ArrayList<ConnectListener> pendingCommands = null;
	public BleConnection bleConnection = null;
	public CommandQueue commandQueue = null; 
	public int state = 0;
	
	/**
	 * The whole method is synchronized on the class, so concurrent callers of this method get one
	 * instance, though the public constructor can still create others.
	 */
	static synchronized public FundoBluetoothManager getInstance() {
		if (instance == null) {
			synchronized (FundoBluetoothManager.class) {
				if (instance == null) {
					instance = new FundoBluetoothManager();
				}
			}
		}

		return instance;
	}

	public FundoBluetoothManager() {
		pendingCommands = new ArrayList<ConnectListener>();
	}


	public void disconnect(boolean paired) {
		if(bleConnection == null) {
			Log.d("[FundoBluetoothManager]", "BLEBluetooth is null");
			return;
		}

		// When paired is true, the bond is removed before disconnecting. A failure there is
		// logged, and the disconnect at the end still runs.
		if (paired) {
			try {
				BluetoothDevice device = bleConnection.bluetoothDevice;
				if (device != null) {
					BondUtils.removeBond(device.getClass(), bleConnection.bluetoothDevice);
				}
				Slog.d("解除配对 connectDevice：" + bleConnection.bluetoothDevice);
			} catch (Exception e) {
				e.printStackTrace();
				if (Slog.enabled) {
					Log.e("SlogLib_Tag", "Error Message " + "解除配对失败 " + "\n  ", e);
				}
			}
		}
		bleConnection.disconnect();
	}

	public void sendCommand(byte[] cmd) {
		if(bleConnection == null) {
			Log.d("[FundoBluetoothManager]", "BLEBluetooth is null");
			return;
		}

		CommandQueue queue = commandQueue;
		if (null != queue) {
			// Locking the queue makes the duplicate check and the send-or-enqueue choice one step
			// for callers that lock it too, so two identical commands sent at once cannot both be
			// added.
			synchronized (queue) {
				if (cmd == null || cmd.length == 0) {
					Log.d("[SendCommandQueue]", "byte[] is null");
					return;
				}
				// skip commands that are already waiting in the queue
				boolean exists = false;
				// Commands are matched by byte content, not by reference, so a fresh array equal
				// to a waiting command is skipped.
				for (QueuedCommand queued : queue.requests) {
					if (Arrays.equals(queued.data, cmd)) {
						exists = true;
					}
				}
				if (!exists) {
					QueuedCommand command = new QueuedCommand(cmd);
					// With no Bluetooth attached, the command waits in the queue. When the queue
					// is empty and not busy, it is sent at once. Otherwise it goes behind earlier
					// requests to keep their order.
					if (queue.bluetooth == null) {
						queue.requests.offer(command);
					} else if (queue.requests.isEmpty() && !queue.busy) {
						queue.processRequest(command);
					} else {
						queue.requests.offer(command);
					}
				}
			}
		} else {
			Log.d("[FundoBluetoothManager]", "AToDQueue is null");
		}
	}
}
