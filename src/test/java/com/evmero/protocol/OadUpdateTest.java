package com.evmero.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmero.protocol.command.OadUpdateChecker;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.OadFileBean;
import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.util.Md5Util;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The Evmero firmware check: a newer version on the (local) update server is fetched, verified and the watch's update-mode address told. */
@RunWith(RobolectricTestRunner.class)
public class OadUpdateTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void newerFirmwareIsDownloadedCheckedAndTheWatchFound() throws Exception {
        byte[] firmware = "FIRMWARE".getBytes(StandardCharsets.UTF_8);
        File reference = File.createTempFile("firmware", ".bin");
        Files.write(reference.toPath(), firmware);
        String md5 = Md5Util.md5(reference.getPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/Version/GetVersionForSport", ex -> {
            String json = "{\"Version3\":{\"DeviceType\":\"300\",\"NewVersion\":\"1.3.0\",\"NewMD5\":\"" + md5
                    + "\",\"NewUrl\":\"" + host + "/fw.zip\",\"NewSize\":\"8\",\"Des\":\"fixes\"}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/fw.zip", ex -> {
            ex.sendResponseHeaders(200, firmware.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(firmware);
            }
        });
        server.start();

        VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        OadSetting setting = new OadSetting("C0:00:00:00:00:01", "1.2.3", "0", 300, true);
        setting.setHostUrl(host);
        List<String> told = new CopyOnWriteArrayList<>();
        CountDownLatch found = new CountDownLatch(1);
        new OadUpdateChecker(RuntimeEnvironment.getApplication(), setting, new OnUpdateCheckListener() {
            public void onNetVersionInfo(int deviceNumber, String deviceVersion, String des) { told.add("server " + deviceNumber + " " + deviceVersion); }
            public void onRemoteOadFileGet(OadFileBean bean) { told.add("file"); }
            public void onDownLoadOadFile(float progress) { }
            public void onCheckSuccess(String filePath) { told.add("ready " + new File(filePath).getName()); }
            public void onCheckFail(int errorCode) { told.add("fail " + errorCode); }
            public void findOadDevice(String address, ECpuType cpuType) { told.add("found " + address); found.countDown(); }
            public void findOadDevice(String address, ECPUPlatform platform) { }
            public void unKnowCpu() { told.add("unknown cpu"); }
        }).checkUpdate();

        assertTrue(found.await(15, TimeUnit.SECONDS));
        assertEquals(List.of("server 300 1.3.0", "ready 300_1.3.0.zip", "found C0:00:00:00:00:01"), told);
    }

    @Test
    public void aFailedFirmwareDownloadIsReported() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/Version/GetVersionForSport", ex -> {
            String json = "{\"Version3\":{\"DeviceType\":\"300\",\"NewVersion\":\"1.4.0\",\"NewMD5\":\"0\",\"NewUrl\":\""
                    + host + "/missing.zip\",\"NewSize\":\"8\",\"Des\":\"fixes\"}}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        OadSetting setting = new OadSetting("C0:00:00:00:00:01", "1.2.3", "0", 300, true);
        setting.setHostUrl(host);
        CountDownLatch failed = new CountDownLatch(1);
        new OadUpdateChecker(RuntimeEnvironment.getApplication(), setting, new OnUpdateCheckListener() {
            public void onNetVersionInfo(int deviceNumber, String deviceVersion, String des) { }
            public void onRemoteOadFileGet(OadFileBean bean) { }
            public void onDownLoadOadFile(float progress) { }
            public void onCheckSuccess(String filePath) { }
            public void onCheckFail(int errorCode) { failed.countDown(); }
            public void findOadDevice(String address, ECpuType cpuType) { }
            public void findOadDevice(String address, ECPUPlatform platform) { }
            public void unKnowCpu() { }
        }).checkUpdate();

        // the update server has no such file: the download fails and the listener is told
        assertTrue(failed.await(15, TimeUnit.SECONDS));
    }
}
