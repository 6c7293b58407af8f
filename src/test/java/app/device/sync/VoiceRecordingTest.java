package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.ai.OpenAIServer;
import app.util.StoragePaths;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

/** A voice recording from the OPLAYER watch: its OPUS audio decoded to PCM, made a WAV file, transcribed, the text sent back. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordingTest {
    private OplayerLink link;
    private OpenAIServer server;

    @Before
    public void setUp() throws Exception {
        server = new OpenAIServer().answer("/v1/audio/transcriptions", 200, "{\"text\":\"hello watch\"}");
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
        server.close();
    }

    @Test
    public void recordingBecomesAWavFileAndItsTextGoesBackToTheWatch() throws Exception {
        // 60 ms of a 440 Hz tone as the stand-in watch records it: three 20 ms Opus packets, each behind its length
        OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        short[] pcm = new short[320];
        byte[] packet = new byte[255];
        for (int f = 0; f < 3; f++) {
            for (int i = 0; i < pcm.length; i++) {
                pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (f * 320 + i) / 16000.0));
            }
            int size = encoder.encode(pcm, 0, pcm.length, packet, 0, packet.length);
            audio.write(size);
            audio.write(packet, 0, size);
        }
        File dir = new File(StoragePaths.getRootDir(), "Record");

        link.send(0xA0, 0x01, (byte) 1);              // recording starts
        link.send(0xA0, 0x02, audio.toByteArray());   // its audio
        link.send(0xA0, 0x01, (byte) 2);              // and ends

        assertTrue("the text went back", link.eventually(() -> link.sent(0xA0, 0x03) != null));
        byte[] text = link.sent(0xA0, 0x03);
        assertEquals("hello watch", new String(Arrays.copyOfRange(text, 13, text.length), StandardCharsets.UTF_8));
        File[] wavs = dir.listFiles((d, name) -> name.endsWith("_sound.wav"));
        assertNotNull(wavs);
        assertEquals(1, wavs.length);
        byte[] wav = Files.readAllBytes(wavs[0].toPath());
        assertArrayEquals("RIFF".getBytes(StandardCharsets.US_ASCII), Arrays.copyOf(wav, 4));
        assertEquals("44-byte header and 960 samples of 16 bits", 44 + 960 * 2, wav.length);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /v1/audio/transcriptions")));
    }
}
