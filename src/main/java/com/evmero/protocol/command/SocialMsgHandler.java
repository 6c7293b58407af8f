/*
 * Exchanges per-app notification switches with the device and sends message content.
 * setSocailMsgData encodes a FunctionSocailMsgData into a first 20-byte 0xAD packet for phone, SMS
 * and sixteen apps, plus a second packet for six more apps when any of those is supported. Replies
 * are split by the high nibble of byte 19 into the same two pages, merged into the shared
 * socialData, saved through VpSpSaveUtil and reported to the listener. Content settings are cut
 * into packets by ContentPacketUtil using lengths read through VpSpGetUtil, and cleanContent sends
 * a fixed command.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.operate.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.ContentPhoneSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.ContentSmsSetting;
import com.evmero.protocol.model.settings.ContentSocailSetting;
import com.evmero.protocol.model.settings.SoldierContentSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.ContentPacketUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SocialMsgHandler extends BleCommand {

	public SocialMsgHandler() {
		cmdType = 0x01;
	}

	/**
	 * Created on the first full reply and kept, so the two reply pages accumulate in one object,
	 * which is also what gets saved and handed to VPOperateManager.
	 */
	public FunctionSocailMsgData socialData;
	public ISocialMsgDataListener listener;
	/**
	 * Order byte written at offset 1 of both outgoing 0xAD packets; the initializer and the
	 * constructor both set 0x01.
	 */
	public byte cmdType = 0x01;

	/**
	 * SUPPORT and SUPPORT_OPEN both encode as 1, so a round trip through toFunctionStatus turns
	 * SUPPORT into SUPPORT_OPEN. A null status makes the switch throw NullPointerException.
	 */
	private byte toProtocolValue(EFunctionStatus status) {
		switch (status) {
			case SUPPORT_OPEN:
			case SUPPORT:
				return 0x01;
			case SUPPORT_CLOSE:
				return 0x02;
			case UNSUPPORT:
			default:
				return 0x00;
		}
	}

	/**
	 * Any byte other than 0, 1 or 2 reads as UNSUPPORT.
	 */
	private EFunctionStatus toFunctionStatus(byte protocolValue) {
		if (protocolValue == 0x00) {
			return EFunctionStatus.UNSUPPORT;
		}
		if (protocolValue == 0x01) {
			return EFunctionStatus.SUPPORT_OPEN;
		}
		if (protocolValue == 0x02) {
			return EFunctionStatus.SUPPORT_CLOSE;
		}
		return EFunctionStatus.UNSUPPORT;
	}

	/**
	 * Writes the stored total packet count and contact-name length onto the setting before
	 * splitting it. SMS and PHONE use the basic layout when the name length is 0; G15MSG always
	 * does. Every other type is cast to ContentSocailSetting, and a setting of another class
	 * throws ClassCastException, which the caller catches, so nothing is sent.
	 */
	private List<byte[]> buildContentPackets(ContentSetting contentSetting) throws UnsupportedEncodingException {
		int allPackage = VpSpGetUtil.getVpSpVariInstance(context).getAllLength();
		int textLength = VpSpGetUtil.getVpSpVariInstance(context).getNickNameLength();
		contentSetting.setAllLength(allPackage);
		contentSetting.setContactLength(textLength);

		switch (contentSetting.geteSocailMsg()) {
			case SMS:
				return textLength == 0
						? ContentPacketUtil.toBasicPackets((ContentSmsSetting) contentSetting)
						: ContentPacketUtil.toPackets((ContentSmsSetting) contentSetting);
			case PHONE:
				return textLength == 0
						? ContentPacketUtil.toBasicPackets((ContentPhoneSetting) contentSetting)
						: ContentPacketUtil.toPackets((ContentPhoneSetting) contentSetting);
			case G15MSG:
				return ContentPacketUtil.toBasicPackets((ContentSocailSetting) contentSetting);
			default:
				return ContentPacketUtil.toPackets((ContentSocailSetting) contentSetting);
		}
	}

	private void parseStatusFlags(byte[] datas) {
		// Offsets 2 to 19 match those written by buildStatusPacket.
		byte phoneFlag = datas[2];
		byte msgFlag = datas[3];
		byte wechatFlag = datas[4];
		byte qqFlag = datas[5];
		byte sinaFlag = datas[6];
		byte facebookFlag = datas[7];
		byte twitterFlag = datas[8];
		byte flickrFlag = datas[9];
		byte linkinFlag = datas[10];
		byte whatsFlag = datas[11];
		byte lineFlag = datas[12];
		byte instagramFlag = datas[13];
		byte snapchatFlag = datas[14];
		byte skypeFlag = datas[15];
		byte gmailFlag = datas[16];
		byte dingdingFlag = datas[17];
		byte wxWorkFlag = datas[18];
		byte otherFlag = datas[19];

		// Phone and SMS read only 1 as open and anything else, 0 included, as closed; the other
		// apps read 0 as unsupported.
		if (phoneFlag == 1) {
			socialData.setPhone(EFunctionStatus.SUPPORT_OPEN);
		} else {
			socialData.setPhone(EFunctionStatus.SUPPORT_CLOSE);
		}
		if (msgFlag == 1) {
			socialData.setMsg(EFunctionStatus.SUPPORT_OPEN);
		} else {
			socialData.setMsg(EFunctionStatus.SUPPORT_CLOSE);
		}
		socialData.setWechat(toFunctionStatus(wechatFlag));
		socialData.setQq(toFunctionStatus(qqFlag));
		socialData.setSina(toFunctionStatus(sinaFlag));
		socialData.setFacebook(toFunctionStatus(facebookFlag));
		socialData.setTwitter(toFunctionStatus(twitterFlag));
		socialData.setFlickr(toFunctionStatus(flickrFlag));
		socialData.setLinkin(toFunctionStatus(linkinFlag));
		socialData.setWhats(toFunctionStatus(whatsFlag));
		socialData.setLine(toFunctionStatus(lineFlag));
		socialData.setInstagram(toFunctionStatus(instagramFlag));
		socialData.setSnapchat(toFunctionStatus(snapchatFlag));
		socialData.setSkype(toFunctionStatus(skypeFlag));
		socialData.setGmail(toFunctionStatus(gmailFlag));
		socialData.setDingding(toFunctionStatus(dingdingFlag));
		socialData.setWxWork(toFunctionStatus(wxWorkFlag));
		socialData.setOther(toFunctionStatus(otherFlag));
	}

	/**
	 * True when any of the six second-page apps is supported in any state, closed included, not
	 * only when one is open.
	 */
	private boolean hasAnyEnabled(FunctionSocailMsgData socialMsgData) {
		boolean tikTok = socialMsgData.getTikTok() != EFunctionStatus.UNSUPPORT;
		boolean telegram = socialMsgData.getTelegram() != EFunctionStatus.UNSUPPORT;
		boolean connected = socialMsgData.getConnected2_me() != EFunctionStatus.UNSUPPORT;
		boolean kakao = socialMsgData.getKakaoTalk() != EFunctionStatus.UNSUPPORT;
		boolean shield = socialMsgData.getShieldPolice() != EFunctionStatus.UNSUPPORT;
		boolean messenger = socialMsgData.getMessenger() != EFunctionStatus.UNSUPPORT;
		return tikTok || telegram || connected || kakao || shield || messenger;
	}

	/**
	 * First page: phone, SMS and sixteen apps at offsets 2 to 19. Byte 19 holds at most 2 here, so
	 * its high nibble stays 0, which is how replies mark this page.
	 */
	private byte[] buildStatusPacket(FunctionSocailMsgData socialMsgData, byte order) {
		byte[] datas = new byte[20];
		datas[0] = (byte) 0xAD;
		datas[1] = order;
		datas[2] = toProtocolValue(socialMsgData.getPhone());
		datas[3] = toProtocolValue(socialMsgData.getMsg());
		datas[4] = toProtocolValue(socialMsgData.getWechat());
		datas[5] = toProtocolValue(socialMsgData.getQq());
		datas[6] = toProtocolValue(socialMsgData.getSina());
		datas[7] = toProtocolValue(socialMsgData.getFacebook());
		datas[8] = toProtocolValue(socialMsgData.getTwitter());
		datas[9] = toProtocolValue(socialMsgData.getFlickr());
		datas[10] = toProtocolValue(socialMsgData.getLinkin());
		datas[11] = toProtocolValue(socialMsgData.getWhats());
		datas[12] = toProtocolValue(socialMsgData.getLine());
		datas[13] = toProtocolValue(socialMsgData.getInstagram());
		datas[14] = toProtocolValue(socialMsgData.getSnapchat());
		datas[15] = toProtocolValue(socialMsgData.getSkype());
		datas[16] = toProtocolValue(socialMsgData.getGmail());
		datas[17] = toProtocolValue(socialMsgData.getDingding());
		datas[18] = toProtocolValue(socialMsgData.getWxWork());
		datas[19] = toProtocolValue(socialMsgData.getOther());
		return datas;
	}

	private FunctionSocailMsgData parseSwitchFlags(byte[] datas) {
		byte tikTokFlag = datas[2];
		byte telegramFlag = datas[3];
		byte connectedFlag = datas[4];
		byte kakaoTalkFlag = datas[5];
		byte shieldPoliceFlag = datas[6];
		byte messengerFlag = datas[7];
		socialData.setTikTok(toFunctionStatus(tikTokFlag));
		socialData.setTelegram(toFunctionStatus(telegramFlag));
		socialData.setConnected2_me(toFunctionStatus(connectedFlag));
		socialData.setKakaoTalk(toFunctionStatus(kakaoTalkFlag));
		socialData.setShieldPolice(toFunctionStatus(shieldPoliceFlag));
		socialData.setMessenger(toFunctionStatus(messengerFlag));
		return socialData;
	}

	private byte[] buildSwitchPacket(FunctionSocailMsgData socialMsgData, byte order) {
		byte[] datas = new byte[20];
		datas[0] = (byte) 0xAD;
		datas[1] = order;
		datas[2] = toProtocolValue(socialMsgData.getTikTok());
		datas[3] = toProtocolValue(socialMsgData.getTelegram());
		datas[4] = toProtocolValue(socialMsgData.getConnected2_me());
		datas[5] = toProtocolValue(socialMsgData.getKakaoTalk());
		datas[6] = toProtocolValue(socialMsgData.getShieldPolice());
		datas[7] = toProtocolValue(socialMsgData.getMessenger());
		// High nibble 1 marks the second page, matching subCommand 1 in handler; bytes 8 to 18
		// stay zero.
		datas[19] = (byte) 0x10;
		return datas;
	}

	@Override
	public void setSocailMsgData(BluetoothClient client, String address, BleWriteResponse response,
								 FunctionSocailMsgData functionSocailMsgData) {
		super.setSocailMsgData(client, address, response, functionSocailMsgData);
		// The first page is always sent; the second only when hasAnyEnabled finds a supported app
		// there.
		super.send(buildStatusPacket(functionSocailMsgData, cmdType), client, address, response);
		if (hasAnyEnabled(functionSocailMsgData)) {
			super.send(buildSwitchPacket(functionSocailMsgData, cmdType), client, address, response);
		}
	}

	@Override
	public void settingSocialMsgContent(BluetoothClient client, String address, BleWriteResponse response,
										ContentSetting contentSetting) {
		super.settingSocialMsgContent(client, address, response, contentSetting);
		List<byte[]> contentDatas = null;
		try {
			contentDatas = buildContentPackets(contentSetting);
		} catch (Exception e) {
			// Encoding errors are printed and swallowed; nothing is sent then, or when no packets
			// result.
			e.printStackTrace();
		}
		if (contentDatas == null || contentDatas.isEmpty()) {
			return;
		}

		int allPackage = contentSetting.getAllLength();
		for (int i = 0; i < contentDatas.size(); i++) {
			// Only the first allPackage packets go out: with 5 packets and allPackage 3, packets 0
			// to 2 are sent; with allPackage 0 none are.
			if (i >= allPackage) {
				continue;
			}
			byte[] _14msgs = contentDatas.get(i);
			super.send(_14msgs, client, address, response);

		}
	}

	@Override
	public void settingSoldierSocialMsgContent(BluetoothClient client, String address, BleWriteResponse response,
											   SoldierContentSetting soldierContentSetting) {
		super.settingSoldierSocialMsgContent(client, address, response, soldierContentSetting);
		List<byte[]> contentDatas = null;
		try {
			contentDatas = ContentPacketUtil.toPackets(soldierContentSetting);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (contentDatas == null || contentDatas.isEmpty()) {
			return;
		}
		// Unlike settingSocialMsgContent, every packet is sent with no stored limit.
		for (int i = 0; i < contentDatas.size(); i++) {
			byte[] _14msgs = contentDatas.get(i);
			super.send(_14msgs, client, address, response);
		}
	}

	@Override
	public void handlerResponse(byte[] datas, IListener iListener) {
		listener = (ISocialMsgDataListener) iListener;
		handler(datas);
	}

	@Override
	public void handler(byte[] datas) {
		if (datas.length < 20) {
			// socialData is left untouched here; the listener gets a fresh default object.
			listener.onSocialMsgSupportDataChange(new FunctionSocailMsgData()); // 解析出错,返回默认值.
			return;
		}
		if (socialData == null) {
			socialData = new FunctionSocailMsgData();
		}
		// Signed shift of the page byte: 0x10 gives 1 and 0x00 to 0x0F give 0, while a byte with
		// its top bit set gives a negative value; that reply is ignored, as is any value other
		// than 0 or 1.
		int subCommand = datas[19] >> 4;
		if (subCommand == 0) {
			parseStatusFlags(datas);
			listener.onSocialMsgSupportDataChange(socialData);
			// Page 1 is saved under AD1; page 2 below goes to AD2 and also to VPOperateManager.
			VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceFunctionAD1(socialData);
		} else if (subCommand == 1) {
			parseSwitchFlags(datas);
			listener.onSocialMsgSupportDataChange2(socialData);
			VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceFunctionAD2(socialData);
			VPOperateManager.getInstance().setFunctionSocailMsgData(socialData);
		}
	}

	@Override
	public void cleanContent(BluetoothClient client, String address, BleWriteResponse response) {
		super.cleanContent(client, address, response);
		// The fixed command from CommandCode is sent as is.
		byte[] data = CommandCode.CLEAN_CONTENT;
		super.send(data, client, address, response);
	}

}
