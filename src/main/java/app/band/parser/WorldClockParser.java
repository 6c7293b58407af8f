/*
 * Parses a world-clock reply packet into a list of maps, each holding a GMT offset string and a
 * clock name. It then hands the packet's first byte, the stored type byte and the filled list to
 * the relay callback. The constructor only captures the packet, the caller's list and the
 * callback. run does all the work and appends to that shared list rather than creating a new one.
 */
package app.band.parser;

import app.device.sync.CommandRelay;
import app.util.date.ByteUtils;
import app.util.date.Slog;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

public class WorldClockParser implements Runnable {

	public final byte[] rawData;
	public final List clocks;
	public final CommandRelay callback;
	public final byte type;


	public WorldClockParser(PacketParser packer, byte[] raw, List clocks, CommandRelay callback, byte id) {
		this.rawData = raw;
		this.clocks = clocks;
		this.callback = callback;
		this.type = id;
	}

	@Override
	public void run() {
		// Packets shorter than eight bytes are dropped without calling the callback at all.
		if (rawData.length < 8) {
			return;
		}
		byte id = rawData[6];
		Slog.d("多时区返回： " + ByteUtils.bytesToHex(rawData) + "**" + id);
		byte[] newBytes = new byte[rawData.length - 5];
		System.arraycopy(rawData, 5, newBytes, 0, rawData.length - 5);
		Slog.d("多时区返回：= " + ByteUtils.bytesToHex(newBytes));
		// Entries follow the 5-byte header: one GMT offset byte, one length byte, then the name bytes
		for (int i = 0; i < newBytes.length; ) {
			// Each entry needs its offset and length bytes, so a single trailing byte ends
			// parsing.
			if (i + 2 > newBytes.length) {
				break;
			}
			int gmt = (int) newBytes[i] & 0xff;
			byte[] gmtBytes = {newBytes[i]};
			int nextLen = ((int) newBytes[i + 1] & 0xff);
			// A declared name length that runs past the buffer stops parsing, but entries already
			// added are kept and still relayed.
			if (nextLen > newBytes.length - (i + 2)) {
				break;
			}
			byte[] worldClock = new byte[nextLen];
			System.arraycopy(newBytes, i + 2, worldClock, 0, nextLen);
			i = i + 2 + nextLen;
			Slog.d("多时区返回：= " + ByteUtils.bytesToHex(newBytes) + "**" + ByteUtils.bytesToHex(worldClock));
			System.out.println("时间：" + gmt + "**" + ByteUtils.bytesToHex(gmtBytes));
			PrintStream out = System.out;
			int sample = Integer.parseInt("CE", 16);
			if ((sample & 0x80) != 0) {
				sample -= 256;
			}
			out.println("时间：" + sample);
			System.out.println("数组元素：" + ByteUtils.bytesToString(worldClock));
			System.out.println("数组元素：" + ByteUtils.bytesToHex(worldClock));
			
			HashMap clock = new HashMap();
			int l = Integer.parseInt(ByteUtils.bytesToHex(gmtBytes).trim(), 16);
			// interpret the offset as a signed byte
			if ((l & 0x80) != 0) {
				l -= 256;
			}
			// Whole hours are stored as integers; fractional offsets keep their tenths: byte 0xF1 is -15, stored as "-1.5".
			clock.put("worldClockGmt", l % 10 == 0 ? "" + l / 10 : "" + l / 10.0);
			clock.put("worldClockName", ByteUtils.bytesToString(worldClock));
			clocks.add(clock);
	}

		// This is reached both after a complete parse and after an early break, so the callback
		// can receive a partial list.
		this.callback.relay(rawData[0], this.type, clocks);
}
}
