/*
 * Builds a payload from the card text and card type held by the activity and hands it to
 * BleManager. The payload is a bit mask with bit cardType set, written into four bytes, then the
 * URI length and the URI bytes. CommandManager wraps the payload with two fixed leading bytes, and
 * the result goes to sendPacketDelayed. Nothing is sent when cardText is null.
 */
package app.businesscard;

import android.view.View;

import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity;

import app.bluetooth.manager.CommandManager;
import app.util.AppUtils;
import app.device.sync.BleManager;
import app.util.AppLogger;
import app.util.date.ByteUtils;
import app.util.date.Slog;

import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;

public final class SendCardClickListener implements View.OnClickListener {


    public final WechatBusinessCardActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.cardText != null) {
            BleManager bleManager = BleManager.getInstance();
            int cardType = activity.cardType;
            String uri = activity.cardText;
            Intrinsics.checkNotNull(uri);
            // getClass() throws if getInstance returned null, so a missing manager fails here
            // before any bytes are built.
            bleManager.getClass();
            Intrinsics.checkNotNullParameter(uri, "uri");
            // Each card type is one bit of the type mask
            long type2 = ((long) 0) | ((long) (1 << cardType));
            AppLogger.log("\u8f93\u51fatypetype2=" + type2);
            Object commManagerValue = CommandManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(commManagerValue, "<get-getCommManager>(...)");
            CommandManager commandManager = (CommandManager) commManagerValue;
            byte[] byteArray = ByteUtils.stringToBytes(uri);
            // Layout: 4 bytes type mask, 1 byte URI length, then the URI bytes
            byte[] byte2 = new byte[(byteArray.length + 5)];
            // binArr is type2 written as hex and turned into bytes; its length picks the branch
            // below, and only the one-byte branch copies its contents.
            byte[] binArr = ByteUtils.hexToBytes((new BigInteger("" + type2)).toString(16));
            AppUtils.logAppendedInt(AppUtils.newBuilderString("\u8f93\u51fabinArr==").append(ByteUtils.bytesToHex(binArr)).append("--"), binArr.length);
            // The one-byte branch puts binArr[0] in byte 0 and zeroes the other three mask bytes.
            if (binArr.length == 1) {
                byte2[0] = binArr[0];
                byte2[1] = 0;
                byte2[2] = 0;
                byte2[3] = 0;
            } else if (binArr.length == 2) {
                // The mask bytes are little-endian: type2 1024 (cardType 10) gives the bytes 00 04
                // 00 00.
                byte2[0] = (byte) ((int) (type2 & 255));
                byte2[1] = (byte) ((int) ((type2 >> 8) & 255));
                byte2[2] = (byte) ((int) ((type2 >> 16) & 255));
                byte2[3] = (byte) ((int) ((type2 >> 24) & 255));
            } else if (binArr.length == 3) {
                // The three-byte branch writes only the low three mask bytes and sets byte 3 to
                // zero.
                byte2[0] = (byte) ((int) (type2 & 255));
                byte2[1] = (byte) ((int) ((type2 >> 8) & 255));
                byte2[2] = (byte) ((int) ((type2 >> 16) & 255));
                Slog.d(AppUtils.newBuilderString("\u8f93\u51fa\u540d\u7247\u6d88\u606f\u4e0b\u53d1===${}+")
                        .append((type2 >> 8) & 255).append("--").append((type2 >> 8) & 255).toString());
                byte2[3] = 0;
            } else if (binArr.length == 4) {
                byte2[0] = (byte) ((int) (type2 & 255));
                byte2[1] = (byte) ((int) ((type2 >> 8) & 255));
                byte2[2] = (byte) ((int) ((type2 >> 16) & 255));
                byte2[3] = (byte) ((int) ((type2 >> 24) & 255));
            }
            // The cast keeps only the low 8 bits of the length, so a 300-byte URI would be
            // recorded as 44.
            byte2[4] = (byte) byteArray.length;
            // The arguments copy byteArray from index 0 into byte2 at offset 5 for
            // byteArray.length bytes, which matches the layout above.
            Slog.d(AppUtils.copyBytesAndAppend(byteArray, 0, byte2, 5, byteArray.length, "\u540d\u7247\u6d88\u606f\u4e0b\u53d1   ")
                    .append(ByteUtils.bytesToHex(byte2)).toString());
            byte[] command_send_wecchat_type = commandManager.buildCommand((byte) 2, (byte) -61, byte2);
            Intrinsics.checkNotNullExpressionValue(command_send_wecchat_type, "getCommManager.command_s\u2026name_card_type(type2,uri)");
            bleManager.sendPacketDelayed(command_send_wecchat_type);
        }
    }

    public SendCardClickListener(WechatBusinessCardActivity wechatBusinessCardActivity) {
        this.activity = wechatBusinessCardActivity;
    }
}
