/*
 * Reads an image from a content or file Uri, decodes a QR code from it with ZXing, and on success
 * returns the text to the activity as its result. It also stores the text in cardText and enables
 * the binding button. It then re-encodes the same text as a 500x500 QR image, writes it as PNG
 * under the storage root and shows it with Glide. The image is decoded twice: a bounds-only pass
 * picks a sample size, then a downsampled RGB_565 pass yields the pixels. If no QR text is found,
 * a toast is shown and nothing else happens.
 */
package app.businesscard;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.benda.fitpro.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.StoragePaths;
import app.util.AppLogger;
import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * 解析Bitmap（二维码）
 */
public final class QrCodeDecodeTask implements Runnable {
   /**
    * Supplies the content resolver, receives the result intent and cardText, and owns the views
    * updated after a decode.
    */
   public final WechatBusinessCardActivity activity;
   /**
    * Image to decode; when null, run() goes straight to the failure toast.
    */
   public final Uri uri;

   public QrCodeDecodeTask(WechatBusinessCardActivity activity, Uri uri) {
      this.activity = activity;
      this.uri = uri;
   }

   @Override public final void run() {
      Result result = null;
      if (uri != null) {
         Hashtable<DecodeHintType, Object> hashtable = new Hashtable<>();
         // The hint is passed only to the QRCodeReader decode below, not to the format probe.
         hashtable.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码

         BitmapFactory.Options options = new BitmapFactory.Options();
         // First pass reads only outWidth/outHeight, so no pixel memory is allocated.
         options.inJustDecodeBounds = true;

         Bitmap bitmap = null;
         int sampleSize = 1;
         if ("content".equals(uri.getScheme()) || "file".equals(uri.getScheme())) {
            InputStream inputStream = null;
            try {
               inputStream = activity.getContentResolver()
                   .openInputStream(uri);
               BitmapFactory.decodeStream(inputStream, null, options);
            } catch (Exception ex) {
               Log.w("readBitmapScale", "Unable to open content: " + uri, ex);
            } finally {
               if (inputStream != null) {
                  try {
                     inputStream.close();
                  } catch (IOException e2) {
                     Log.e("readBitmapScale", "Unable to close content: " + uri,e2);
                  }
               }
            }
         } else if ("android.resource".equals(uri.getScheme())) {
            // Schemes other than content and file skip the bounds pass, but the second pass below
            // still tries to open the Uri.
            Log.e("readBitmapScale", "Unable to close content: " + uri);
         } else {
            Log.e("readBitmapScale", "Unable to close content: " + uri);
         }

         // Picks the smallest sampleSize that brings both sides to at most 700 pixels. Example:
         // 2000x1500 gives 2000 and 1000 wide for 1 and 2 (too big), then 666 wide and 500 high at
         // 3, so sampleSize is 3. If the bounds pass read nothing, the sides are not above 700 and
         // the loop ends at 1.
         while (true) {
            // Stops sampleSize before it can overflow past Integer.MAX_VALUE.
            if (sampleSize >= 2147483647) {
               break;
            }
            // Each side test reduces to one check: side divided by sampleSize must be at most 500
            // * 1.4, which is 700.
            if ((options.outWidth / sampleSize) <= 500 ||  ((options.outWidth / sampleSize) <= 500 * 1.4)) {
               if ((options.outHeight / sampleSize) <= 500 || ((options.outHeight / sampleSize) <= 500 * 1.4)) {
                  break;
               }
            }
            sampleSize++;
         }
         // BitmapFactory rounds a sample size that is not a power of 2 down to one, so 3 decodes
         // at half size.
         options.inSampleSize = sampleSize;
         options.inJustDecodeBounds = false;
         // RGB_565 uses 2 bytes per pixel instead of 4; getPixels still returns ARGB ints for
         // ZXing.
         options.inPreferredConfig = Bitmap.Config.RGB_565;

         try {
            try (InputStream decodeStream = activity.getContentResolver().openInputStream(uri)) {
               // A failure here leaves bitmap null, which leads to the failure toast.
               bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
            }
         } catch (Throwable throwable) {
            throwable.printStackTrace();
         }
         if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Row-major ARGB buffer, one int per pixel, as RGBLuminanceSource expects.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);

            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));

            int scanWidth = bitmap.getWidth();

            /** 测试二维码类型 **/
            int[] pixel = new int[bitmap.getHeight() * scanWidth];
            // Builds a second, identical luminance source so the format probe does not share a
            // binarizer with the real decode.
            bitmap.getPixels(pixel, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource rgbLuminanceSource2 = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixel);
            BinaryBitmap binaryBitmap2 = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource2));

            MultiFormatReader multiFormatReader = new MultiFormatReader();
            boolean isQrCode = false;
            try {
               multiFormatReader.setHints(null); // 设置解析配置参数
               // With hints cleared, the reader tries its default set of formats. Any success sets
               // isQrCode, which is only logged; result comes solely from the QRCodeReader below.
               multiFormatReader.decodeWithState(binaryBitmap2);
               isQrCode = true;
            } catch (ReaderException re) {
               // 无法识别时保持 false
            }
            AppLogger.instance.log("输出isQRCode==" + isQrCode);

            // 解析二维码,返回结果

            try {
               QRCodeReader qrCodeReader = new QRCodeReader();
               // Only QR codes are accepted here; a not-found, checksum or format error leaves
               // result null.
               result = qrCodeReader.decode(binaryBitmap, hashtable);
            } catch (NotFoundException e) {
               e.printStackTrace();
            } catch (ChecksumException e) {
               e.printStackTrace();
            } catch (FormatException e) {
               e.printStackTrace();
            }
         }
      }
      /**
       *  判断解析结果，设置视图
       *
       */
      if (result == null) {
         // The message comes from the application's resources, and the toast is shown against the
         // activity. The return skips the result and the image save.
         Resources resources = OSportApplication.companion.getContext().getResources();
         String string =  resources.getString(R.string.businesscard_binding_image_error);
         Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
         return;
      }
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      // The activity's caller reads the decoded text under this key.
      bundle.putString("INTENT_EXTRA_KEY_QR_SCAN", result.getText());
      intent.putExtras(bundle);
      // -1 is the value of Activity.RESULT_OK.
      activity.setResult(-1, intent);
      AppLogger.instance.log("输出result.getText()" + result.getText());
      activity.cardText = result.getText();


      // Enables and selects the binding button only when it is currently disabled; an enabled
      // button is left as it is.
      if (!((ThemeTextView)activity.findViewById(ViewIds.tv_businesscard_binding)).isEnabled()) {
         ((ThemeTextView)activity.findViewById(ViewIds.tv_businesscard_binding)).setEnabled(true);
         ((ThemeTextView)activity.findViewById(ViewIds.tv_businesscard_binding)).setSelected(true);
      }

      // 生成Bitmap过程
      StringBuilder sb =  new StringBuilder();
      // Target folder is <storage root>/Business/image.
      String dir = sb.append(StoragePaths.INSTANCE.getRootDir().getAbsolutePath()).append(File.separator).append("Business").append(File.separator).append("image").toString();
      try {
         MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
         StringBuilder stringBuilder = new StringBuilder();
         stringBuilder.append("");
         stringBuilder.append(result.getText());

         // The encoded content is the decoded card text.
         String content = stringBuilder.toString();
         // 生成二维码内容，二维码图片格式，编码时指定图片宽度、高度,可再做图片的修改
         BitMatrix matrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, 500, 500, null);
         // Size is read back from the matrix rather than assumed to be 500.
         int width2 = matrix.getWidth();
         int height2 = matrix.getHeight();
         int[] pixels2 = new int[width2 * height2];
         // 二维矩阵转为一维像素数组
         // ，也就是一直横着排了
         for (int y = 0; y < height2; y++) {
            // Pixel (x, y) lands at y*width+x; with width 500, (3, 2) goes to index 1003.
            int offset = y * width2;
            for (int x = 0; x < width2; x++) {
               // Set modules become opaque black and unset ones opaque white.
               pixels2[offset + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
         }

         Bitmap bitmap2retry = android.graphics.Bitmap.createBitmap(width2, height2,
             android.graphics.Bitmap.Config.ARGB_8888);
         bitmap2retry.setPixels(pixels2, 0, width2, 0, 0, width2, height2);
         /**
          * 保存图片
          */

      File file = new File(dir, "image.png");


      // The file name is fixed, so each successful decode overwrites the previous image.png.
      boolean fileExists = FileUtils.isFileExists(file.getAbsolutePath());
      if (!fileExists) {
         FileUtils.createFile(dir, "image.png");
      }
      FileOutputStream out = new FileOutputStream(file);
      // PNG is lossless, so the quality argument 100 has no effect on the output.
      bitmap2retry.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
      out.close();

      // Loads the saved file, not the in-memory bitmap, into the business card view.
      com.bumptech.glide.Glide.with(activity).load(file.getPath()).into((ImageView) activity.findViewById(ViewIds.iv_business_card));

         // Posts the completion toast to the UI thread once the image has been written.
         activity.runOnUiThread(new UpdateCompleteToastTask(activity));
      } catch(WriterException e){
         e.printStackTrace();
      } catch (IOException e) {
         // run() cannot declare IOException, so it is rethrown unchanged as an unchecked throw.
         throw sneakyThrow(e);
      }
   }

   // Runnable.run 不能声明受检异常，原样抛出
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original checked exception propagates as is; the
      // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
      throw (T) thrown;
   }
}
