/*
 * Reads raw HRV packets from the device one day at a time. startRead sends a 0xd9 request and arms
 * a 35-second timeout; each reply of at least 20 bytes that reaches handler is parsed, reported to
 * the listener and collected in originList. When a reply's counters show the day is done, the
 * collected list is scored and reported, the list is cleared and the next day is requested, until
 * watchDays days are read or single-day mode ends the read. A timeout skips to the next day the
 * same way.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IHRVOriginDataListener;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.HrvScoreUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HrvOriginHandler extends BleCommand {
	/**
	 * Static, so every handler shares one value; each startRead overwrites it from the setting.
	 */
	private static int watchDays = 3;
	private boolean readOneDay = false;
	private float progress = 0.0f;
	public BluetoothClient client;
	public String address;
	public BleWriteResponse response;
	public List<HRVOriginData> originList = new ArrayList<HRVOriginData>();
	public IHRVOriginDataListener listener;
	public Timer timer;

	public HrvOriginHandler() {
	}

	/**
	 * Maps a packet's position to overall progress. With watchDays 3, day 1 and packet 5 of 10:
	 * dayPercent 1/3, dayOffset 1/3, result 1/3 + 0.5 × 1/3 = 0.5. A zero total or position counts
	 * the day as done (2/3 here); in single-day mode the result is position/total, or 1.
	 */
	private float calcProgress(int day, float originPosition, int isTotal) {
		float dayProgress;
		if (readOneDay == true) { // 只读取一天
			if (isTotal == 0 || originPosition == 0) {
				dayProgress = 1;
			} else {
				dayProgress = originPosition / isTotal;
			}
		} else { // 读取多天
			final float dayPercent = 1.0f / watchDays;
			final float dayOffset = day * dayPercent;
			if (isTotal == 0 || originPosition == 0) {
				dayProgress = dayOffset + dayPercent;
			} else {
				dayProgress = dayOffset + (originPosition / isTotal) * dayPercent;
			}
		}
		return dayProgress;
	}

	private HRVOriginData parseOriginData(byte[] datas) {
		String _1 = VpBleByteUtil.byte2HexToStrArr(datas)[1] + "";// 原始包总数
		String _2 = VpBleByteUtil.byte2HexToStrArr(datas)[2] + "";// 原始包总数
		String _3 = VpBleByteUtil.byte2HexToStrArr(datas)[3] + "";// 原始包位置
		String _4 = VpBleByteUtil.byte2HexToStrArr(datas)[4] + "";// 原始包位置
		int _5 = VpBleByteUtil.byte2HexToIntArr(datas)[5];// 天数差异
		int _6 = VpBleByteUtil.byte2HexToIntArr(datas)[6];// 小时
		int _7 = VpBleByteUtil.byte2HexToIntArr(datas)[7];// 分钟
		int _8 = VpBleByteUtil.byte2HexToIntArr(datas)[8];
		int[] _9_18 = new int[10];
		for (int i = 0; i < 10; i++) {
			_9_18[i] = VpBleByteUtil.byte2HexToIntArr(datas)[i + 9];
		}
		String hrvHZ = VpBleByteUtil.intArrtoString(_9_18);
		int _19 = VpBleByteUtil.byte2HexToIntArr(datas)[19];
		// The total count is built from the hex strings of bytes 2 then 1 and the current position
		// from bytes 4 then 3, each passed with radix 16.
		int junkCount = app.util.AppUtils.parseBuilderInt(new StringBuilder().append(_2), _1, 16);
		int currentPack = app.util.AppUtils.parseBuilderInt(new StringBuilder().append(_4), _3, 16);

		// Byte 5 counts days back from today; bytes 6 and 7 then replace the hour and minute of
		// that date.
		String nowDate = DateUtil.getDateByOffset(-_5);
		TimeData timeData = DateUtil.parseTimeData(nowDate);
		timeData.setHour(_6);
		timeData.setMinute(_7);

		HRVOriginData hrvOriginData = new HRVOriginData(nowDate, timeData, currentPack, junkCount, hrvHZ, _8, _19);
		return hrvOriginData;
	}

	private void finishRead() {
		if (listener != null) {
			listener.onReadOriginProgress(1.0f);
			listener.onReadOriginComplete();
		}
	}

	/**
	 * Dropping the reference makes any already-scheduled task see owner != timer and return
	 * without acting.
	 */
	private void cancelTimer(int day) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Scores a copy of the packets gathered for this day; it must run before advanceDay clears
	 * originList.
	 */
	private void notifyDayScore(int day, HRVOriginData hrvOriginData) {
		HrvScoreUtil hrvScoreUtil = new HrvScoreUtil();
		ArrayList<HRVOriginData> countList = new ArrayList<>();
		countList.addAll(originList);
		int score = hrvScoreUtil.getSocre(countList);
		listener.onDayHrvScore(day, hrvOriginData.getDate(), score);
	}

	/**
	 * Timeout for one day's read. owner is the Timer the task was scheduled on; run acts only
	 * while that Timer is still current, so a task from a cancelled or replaced timer does
	 * nothing. Locking the handler shares the monitor used by startRead and handler.
	 */
	public class HrvTimeoutTask extends TimerTask {
		public int day;
		private Timer owner;

		public HrvTimeoutTask(int day) {
			super();
			this.day = day;
		}

		@Override
		public void run() {
			synchronized (HrvOriginHandler.this) {
				if (owner == null || owner != timer) {
					return;
				}
				onTimeout(HrvOriginHandler.this, day);
			}
		}
	}

	/**
	 * A timed-out day is skipped without a score report.
	 */
	public static void onTimeout(HrvOriginHandler timer, int day) {
		timer.advanceDay(day);
	}

	private void checkDayComplete(byte[] datas, int day,
			HRVOriginData data) {
		// The day is done when both position bytes equal both total bytes, or the position bytes
		// are both zero, or the total bytes are both zero; e.g. total 0x0A,0x00 with position
		// 0x0A,0x00 completes it.
		if ((datas[1] == datas[3] && datas[2] == datas[4])
				|| (datas[3] == datas[4] && datas[3] == 0) || (datas[1] == datas[2] && datas[1] == 0)) {// 根据总包数量，当前包位置，判断每天的数据是否读取完毕
			notifyDayScore(day, data);
			advanceDay(day);
		}
	}

	private void scheduleTimeout(int day) {
		if (timer != null) { // 如果不为空，使用之前清空，重新计时.
			timer.cancel();
		}
		timer = new Timer();
		HrvTimeoutTask task = new HrvTimeoutTask(day);
		task.owner = timer;
		// Re-armed on every packet, so the 35 s limit runs from the last packet received, not from
		// the start of the day.
		long schedule = 35000;
		timer.schedule(task, schedule);
	}

	private void advanceDay(int day) {
		cancelTimer(day);
		originList.clear();
		readDayOrFinish(day + 1);
	}

	private void readDayOrFinish(int nextday) {
		// Days run from 0 to watchDays - 1; with watchDays 3 the call after day 2 finishes. In
		// single-day mode the first completed day always finishes.
		if (nextday <= watchDays - 1 && readOneDay == false) {
			requestDay(nextday);// day 从0开始起步，0是当天
		} else {
			finishRead();
		}
	}

	private void requestDay(int nextday) {
		// Reuses the client, address and response stored by the last startRead, so an outside
		// startRead must come first; each day restarts at position 1.
		ReadOriginSetting readOriginSetting = new ReadOriginSetting(nextday, 1, readOneDay, watchDays);
		startRead(client, address, response, readOriginSetting);
	}

	public synchronized void startRead(BluetoothClient client, String address, BleWriteResponse response,
						  ReadOriginSetting readOriginSetting) {
		this.client = client;
		this.address = address;
		progress = 0.0f;
		this.response = response;
		int day = readOriginSetting.getDay();
		readOneDay = readOriginSetting.isReadOneDay();
		watchDays = readOriginSetting.getWatchday();
		// The timeout is armed before sending, so a request the device never answers still moves
		// on to the next day.
		scheduleTimeout(day);
		super.send(buildReadCommand(readOriginSetting), client, address, response);
	}

	@Override
	public void handlerResponse(byte[] datas, IListener iListener) {
		listener = (IHRVOriginDataListener) iListener;
		handler(datas);
	}

	public byte[] buildReadCommand(ReadOriginSetting readOriginSetting) {
		byte[] data = new byte[4];
		data[0] = (byte) 0xd9;
		data[1] = VpBleByteUtil.loUint16((short) readOriginSetting.getPosition());
		data[2] = VpBleByteUtil.hiUint16((short) readOriginSetting.getPosition());
		data[3] = VpBleByteUtil.loUint16((short) readOriginSetting.getDay());
		return data;
	}

	@Override
	public synchronized void handler(byte[] datas) {
		super.handler(datas);
		if (datas.length < 20) {
			return;
		}
		int day = VpBleByteUtil.byte2HexToIntArr(datas)[5];
		HRVOriginData data = parseOriginData(datas);
		final int isTotal = data.getAllCurrentPackNumber();
		final int originPosition = data.getCurrentPackNumber();// 当前包位置

		// 分包计算总进度
		progress = calcProgress(day, originPosition, isTotal);
		listener.onReadOriginProgressDetail(day, data.getDate(), isTotal, originPosition);
		// Full progress is left to finishRead, which reports 1.0 together with completion.
		if (progress != 1) {
			listener.onReadOriginProgress(progress);
		}

		// Packets without a time count toward progress only and are not scored.
		if (data.getmTime() != null) {
			listener.onHRVOriginListener(data);
			originList.add(data);
		}
		// Re-armed before the completion check; when the day is complete, advanceDay cancels this
		// timer and the next request arms its own.
		scheduleTimeout(day);
		checkDayComplete(datas, day, data);
	}

}
