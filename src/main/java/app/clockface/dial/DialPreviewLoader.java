/*
 * Runs as the subscribe step of an RxJava Observable that yields one preview bitmap for a custom
 * clock dial. It downloads the preview through the Bluetooth manager into a per-dial cache file,
 * then decodes that file. The subscriber gets either one bitmap followed by completion, or one
 * IOException.
 */
package app.clockface.dial;

import android.graphics.BitmapFactory;

import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.CustomClockDialItem;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.clockface.KCTDialAdapter;

import java.io.File;
import java.io.IOException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import android.graphics.Bitmap;

public final class DialPreviewLoader implements ObservableOnSubscribe<Bitmap> {
    public final KCTDialAdapter adapter;
    public final CustomClockDialItem item;

    public DialPreviewLoader(KCTDialAdapter kCTDialAdapter, CustomClockDialItem customClockDialItem) {
        this.adapter = kCTDialAdapter;
        this.item = customClockDialItem;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        // The file name is built from the dial id under a dial folder in the external cache. For
        // example, dialId 42 gives "/dial/42.preview.png", so each dial always reuses the same
        // file.
        File file = new File(OSportApplication.Companion.getApplication().getExternalCacheDir(), "/dial/" + item.dialId + ".preview.png");
        // The target file is passed to the manager's download call, and the decode below reads
        // that same path once the call returns.
        KCTBluetoothManager.getInstance().customClockDialDownloadDialPreview(item, file);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        // That case is reported as an error, so no null is ever emitted.
        if (bitmap == null) {
            emitter.onError(new IOException("Could not decode dial preview " + file.getAbsolutePath()));
            return;
        }
        emitter.onNext(bitmap);
        emitter.onComplete();
    }
}
