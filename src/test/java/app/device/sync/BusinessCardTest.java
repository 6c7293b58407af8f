package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.businessCard.BusinessCardActivity;
import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Business card: a type row opens its card page, the picked QR image is decoded and the card goes to the OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessCardTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
    }

    @After
    public void tearDown() {
        link.close();
    }

    private static Uri qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void decodedCardIsSentToTheWatch() throws Exception {
        link.bind();
        link.ackAll();
        // the watch takes WeChat (bit 0) and WhatsApp (bit 3) cards
        app.util.PreferenceStore.INSTANCE.putValue("supported_business_card_types_return", 9);
        BusinessCardActivity types = Robolectric.buildActivity(BusinessCardActivity.class).setup().get();
        assertEquals(android.view.View.GONE, types.findViewById(R.id.rl_business_card_qq).getVisibility());
        assertEquals(android.view.View.VISIBLE, types.findViewById(R.id.rl_business_card_wechat).getVisibility());
        types.findViewById(R.id.rl_business_card_wechat).performClick();
        Intent open = shadowOf(types).getNextStartedActivity();
        assertEquals(WechatBusinessCardActivity.class.getName(), open.getComponent().getClassName());

        WechatBusinessCardActivity card = Robolectric.buildActivity(WechatBusinessCardActivity.class, open).setup().get();
        String url = "https://u.wechat.com/abc";
        card.findViewById(R.id.iv_business_card).performClick();
        Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(qrImage(url)));
        assertEquals(url, card.cardText);
        assertTrue(card.findViewById(R.id.tv_businesscard_binding).isEnabled());
        // the card shown is a QR code of the decoded text
        BufferedImage shown = ImageIO.read(new File(app.util.StoragePaths.INSTANCE.getRootDir(), "Business/image/image.png"));
        int[] pixels = shown.getRGB(0, 0, shown.getWidth(), shown.getHeight(), null, 0, shown.getWidth());
        assertEquals(url, new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText());

        card.findViewById(R.id.tv_businesscard_binding).performClick();
        link.waitTimer();

        byte[] frame = link.sent(0x02, 0xC3);
        assertNotNull("the card went to the watch", frame);
        byte[] uri = url.getBytes(StandardCharsets.UTF_8);
        // type mask (bit of the card type), URI length, URI
        assertEquals(1 << card.cardType, frame[13] | frame[14] << 8);
        assertEquals(uri.length, frame[17]);
        assertArrayEquals(uri, Arrays.copyOfRange(frame, 18, 18 + uri.length));
    }

    private static double luminance(int color) {
        double[] c = {android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            c[i] /= 255;
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** In the theme the app starts with, the card type names stand out from what is drawn behind them. */
    @Test
    public void cardTypeNamesAreReadable() {
        app.util.ThemeColors.INSTANCE.applyThemeColors();
        BusinessCardActivity types = Robolectric.buildActivity(BusinessCardActivity.class).setup().get();
        android.view.View decor = types.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(screen));

        android.widget.TextView name = types.findViewById(R.id.tv_name_business_card_wechat);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        double text = luminance(name.getCurrentTextColor()), behind = luminance(screen.getPixel(at[0] + 1, at[1] + 1));
        assertTrue("contrast", (Math.max(text, behind) + 0.05) / (Math.min(text, behind) + 0.05) >= 3);
    }
}
