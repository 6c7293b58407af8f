package app.firmware.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInWatch;

/** The Realsil firmware path (board types 20/21/22): OtaManager's steps on the Realsil adapter. */
@RunWith(RobolectricTestRunner.class)
public class OtaManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final StandInWatch watch = StandInWatch.get();
    private final List<Integer> progress = new ArrayList<>();
    private final List<Integer> processStates = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private OtaManager ota;

    @Before
    public void setUp() {
        watch.reset();
        Context context = RuntimeEnvironment.getApplication();
        ota = new OtaManager(context);
        // The steps OtaManager is driven through as the adapter reports (init, prepared).
        ota.getDfuManager().initialize(new DfuAdapter.DfuHelperCallback() {
            @Override
            public void onStateChanged(int state) {
                if (state == DfuAdapter.STATE_INIT_OK) {
                    ota.connectDevice("C0:00:00:00:00:01");
                } else if (state == DfuAdapter.STATE_PREPARED) {
                    ota.setUpgradeParams(ota.getDfuManager().getOtaDeviceInfo());
                    ota.loadFirmwareFile(context, imagePath());
                    ota.selectDfuMode();
                    ota.startDfu();
                }
            }

            @Override
            public void onProcessStateChanged(int state, Throughput throughput) {
                processStates.add(state);
            }

            @Override
            public void onProgressChanged(DfuProgressInfo info) {
                progress.add(info.getProgress());
            }

            @Override
            public void onError(int errorType, int errorCode) {
                errors.add(errorCode);
            }
        });
    }

    private String image;

    private String imagePath() {
        return image;
    }

    private void writeImage(int size) throws IOException {
        File file = folder.newFile("rtk.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        image = file.getAbsolutePath();
    }

    @Test
    public void imageGoesToTheWatchWithProgressToTheEnd() throws IOException {
        writeImage(2500);
        watch.setConnected(true);

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(40, 81, 100), progress);
        assertEquals(List.of(514, 258), processStates);
        assertTrue(errors.isEmpty());
        // the connect, then three packets of the image
        assertEquals(4, watch.written("realsil").size());
    }

    @Test
    public void missingImageEndsInAnError() {
        image = new File(folder.getRoot(), "none.bin").getAbsolutePath();
        watch.setConnected(true);

        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(errors.isEmpty());
        assertTrue(progress.isEmpty());
    }
}
