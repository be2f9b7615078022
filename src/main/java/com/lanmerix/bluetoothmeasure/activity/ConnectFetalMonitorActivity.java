/*
 * Connects to a fetal monitor over SPP or BLE, moves every received chunk onto the main thread,
 * and joins the bytes into 12-byte pairs that onSample decodes, shows and charts. The pair buffer,
 * toco offset, hand-marked movement flag and sample counters are all changed only on the main
 * thread. While fhrOut is open each sample is also appended to the .fhr file; stopRecord closes it
 * and writes an .mp3 of silence as long as the counted samples. onDestroy closes any open
 * recording, then the socket or GATT connection.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.lanmerix.bluetoothmeasure.BuildConfig;
import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.ActivityConnectedFetalMonitorBinding;
import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util.FhrHeader;
import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util.Listener;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 胎心监护: connects to the monitor picked on SearchFetalActivity over SPP or BLE ("device_type"),
 * shows heart rate, toco, AFM and movements live, and records a session (.fhr + .mp3) that
 * PlayFetalActivity plays back.
 * The monitor sends 6-byte blocks [fhr, toco, afm, status1, status2, unused], two per 500 ms
 * sample: the first carries only status, the second the values (the .fhr body has the same form).
 */
@SuppressLint("MissingPermission")
public class ConnectFetalMonitorActivity extends BaseActivity<ActivityConnectedFetalMonitorBinding> {
    /** Serial port profile (SPP). */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /** BLE service of the monitor and its characteristic that notifies the sample blocks. */
    public static final UUID BLE_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_NOTIFY_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Client Characteristic Configuration descriptor, written to make the device send
     * notifications.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int BLOCK = 6;
    /**
     * Converts sample counts to time: 7 samples × 500 / 1000 gives 3 s after integer division.
     */
    private static final int SAMPLE_MS = 500;
    /** 宫缩复位值 for Storage.getToco() index 0..3 (see MineFragment). */
    private static final int[] TOCO_RESET = {0, 10, 15, 20};

    private BluetoothSocket socket;
    private Thread readThread;
    private BluetoothGatt gatt;
    private boolean connected;

    /**
     * pairLen persists between onReceive calls, so a block split across two reads is joined.
     */
    private final byte[] pair = new byte[2 * BLOCK];
    private int pairLen;
    /**
     * lastToco is the raw value of the newest sample; tocoOffset is added to every later one.
     */
    private int lastToco;
    private int tocoOffset;
    /**
     * Set by the hand-mark button and cleared by the next sample.
     */
    private boolean handBeat;
    /**
     * Both counters restart only in startRecord, so before recording they count from connection.
     */
    private int samples;
    private int beatTimes;

    /**
     * fhrOut is non-null exactly while recording; recordName is the shared base name of the .fhr
     * and .mp3.
     */
    private OutputStream fhrOut;
    private String recordName;

    /**
     * The app's own folder on external storage (the one getExternalFilesDir gives), where the
     * newest session is kept.
     */
    public static File getRecordDir() {
        // Static and built from the storage root, so it needs no Context.
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + BuildConfig.APPLICATION_ID + "/files/fetal");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("胎心监护");
        // lets the system create the app's external folder, which holds getRecordDir()
        getExternalFilesDir(null);
        // Whether fhrOut is open decides if a tap starts or stops the recording.
        activityBinding.recordBt.setOnClickListener(v -> {
            if (fhrOut == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        activityBinding.tocoBt.setOnClickListener(v -> {
            // the current contraction pressure now reads as the chosen reset value
            int reset = TOCO_RESET[Math.min(Math.max(storage.getToco(), 0), 3)];
            tocoOffset = reset - lastToco;
            activityBinding.toco.setText(String.valueOf(reset));
        });
        // a movement marked by hand goes on the next sample
        activityBinding.hmBeat.setOnClickListener(v -> handBeat = true);
        // Stopping first closes the .fhr and writes the .mp3 before the player opens them.
        activityBinding.playDemo.setOnClickListener(v -> {
            if (fhrOut != null) {
                stopRecord();
            }
            startActivity(new Intent(this, PlayFetalActivity.class));
        });
        activityBinding.back.setOnClickListener(v -> finish());
        activityBinding.fm.setText("0");
        activityBinding.time.setText(Listener.formatTime(0));

        BluetoothDevice device = getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            XToast.error(this, "获取蓝牙设备失败").show();
            finish();
            return;
        }
        activityBinding.serviceInfo.setText("正在连接...");
        // Any other device_type, including none, takes the SPP path.
        if ("ble".equals(getIntent().getStringExtra("device_type"))) {
            connectBle(device);
        } else {
            connectSpp(device);
        }
    }

    @Override
    protected ActivityConnectedFetalMonitorBinding getViewBinding() {
        // Inflated into the base layout's child container and attached there.
        return ActivityConnectedFetalMonitorBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void connectSpp(BluetoothDevice device) {
        try {
            // A failure to create the socket is reported as a failed connection, since connected
            // is still false.
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException e) {
            onDisconnected();
            return;
        }
        // The thread keeps using this socket through the local copy.
        BluetoothSocket s = socket;
        // connect and read block, so they run on a worker; the bytes are handled on the main thread
        readThread = new Thread(() -> {
            try {
                s.connect();
                runOnUiThread(this::onConnected);
                InputStream in = s.getInputStream();
                byte[] buf = new byte[256];
                int len;
                // The loop ends at end of stream; an IOException, for example when onDestroy
                // closes the socket, also ends it.
                while ((len = in.read(buf)) > 0) {
                    // A copy is posted because buf is reused by the next read before the main
                    // thread runs the callback.
                    byte[] data = Arrays.copyOf(buf, len);
                    runOnUiThread(() -> onReceive(data));
                }
            } catch (IOException e) {
                LogUtils.e("ConnectFetalMonitor", e.toString());
            }
            // Reached after both normal end and error, so the user is always told the link ended.
            runOnUiThread(this::onDisconnected);
        });
        readThread.start();
    }

    private void connectBle(BluetoothDevice device) {
        // callbacks arrive on a binder thread
        gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    runOnUiThread(ConnectFetalMonitorActivity.this::onDisconnected);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                BluetoothGattService service = g.getService(BLE_SERVICE_UUID);
                BluetoothGattCharacteristic ch = service == null ? null : service.getCharacteristic(BLE_NOTIFY_UUID);
                // A missing service or characteristic, or a refused notification setup, is shown
                // as a failed connection.
                if (ch == null || !g.setCharacteristicNotification(ch, true)) {
                    runOnUiThread(ConnectFetalMonitorActivity.this::onDisconnected);
                    return;
                }
                // setCharacteristicNotification only enables delivery on the phone; the descriptor
                // write asks the device to send. Without the descriptor the link is still reported
                // connected.
                BluetoothGattDescriptor cccd = ch.getDescriptor(CCCD_UUID);
                if (cccd != null) {
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    g.writeDescriptor(cccd);
                }
                runOnUiThread(ConnectFetalMonitorActivity.this::onConnected);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                byte[] data = characteristic.getValue();
                runOnUiThread(() -> onReceive(data));
            }
        });
    }

    private void onConnected() {
        connected = true;
        activityBinding.serviceInfo.setText("已连接");
    }

    private void onDisconnected() {
        // Callbacks posted after destroy would touch views and show a toast on a dead activity.
        if (isDestroyed()) {
            return;
        }
        // connected tells apart a link that dropped from one that never came up.
        activityBinding.serviceInfo.setText(connected ? "设备已断开" : "连接失败");
        XToast.warning(this, connected ? "设备已断开" : "连接失败").show();
        connected = false;
    }

    /**
     * Collects bytes (SPP reads and BLE notifications may split blocks) into block pairs.
     */
    private void onReceive(byte[] data) {
        for (byte b : data) {
            // Reads of 5, 4 and 3 bytes produce one sample, after the third.
            pair[pairLen++] = b;
            if (pairLen == pair.length) {
                pairLen = 0;
                onSample();
            }
        }
    }

    private void onSample() {
        Listener.TimeData d = new Listener.TimeData();
        // Values come from the second block (indexes 6..10); & 0xff reads them unsigned, so byte
        // −56 becomes 200.
        d.heartRate = pair[BLOCK] & 0xff;
        lastToco = pair[BLOCK + 1] & 0xff;
        // With tocoOffset −22 a raw 5 shows as 0 after clamping to 0..255.
        d.tocoWave = Math.min(255, Math.max(0, lastToco + tocoOffset));
        d.afmWave = pair[BLOCK + 2] & 0xff;
        // Status bits from both blocks are ORed, so a flag in either counts.
        d.status1 = (pair[3] | pair[BLOCK + 3]) & 0xff;
        d.status2 = (pair[4] | pair[BLOCK + 4]) & 0xff;
        if (handBeat) {
            // Bit 0x08 marks a movement, so a hand mark is counted, charted and recorded the same
            // way as one the device reports.
            d.status1 |= 0x08;
            handBeat = false;
        }
        d.beatZd = (d.status1 & 0x08) != 0 ? 1 : 0;
        if (d.beatZd == 1) {
            beatTimes++;
        }
        samples++;
        // A rate outside 50..210 shows data_none, but the raw value is still charted and recorded.
        if (d.heartRate >= 50 && d.heartRate <= 210) {
            activityBinding.fhr.setText(String.valueOf(d.heartRate));
        } else {
            activityBinding.fhr.setText(getString(R.string.data_none));
        }
        activityBinding.toco.setText(String.valueOf(d.tocoWave));
        activityBinding.afm.setText(String.valueOf(d.afmWave));
        activityBinding.fm.setText(String.valueOf(beatTimes));
        activityBinding.time.setText(Listener.formatTime(samples * SAMPLE_MS / 1000));
        activityBinding.fhrview.addData(d);
        if (fhrOut != null) {
            try {
                // status block, then value block
                fhrOut.write(new byte[]{0, 0, 0, 0, 0, 0, (byte) d.heartRate, (byte) d.tocoWave,
                        (byte) d.afmWave, (byte) d.status1, (byte) d.status2, 0});
            } catch (IOException e) {
                // A failed write ends the recording as if stop had been tapped.
                stopRecord();
            }
        }
    }

    /**
     * Starts a new session; the folder keeps only this one, since PlayFetalActivity plays the
     * .mp3 it lists last.
     */
    private void startRecord() {
        File dir = getRecordDir();
        // Only files directly in the folder are deleted.
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        // Created after the clean-up, which also covers the first run when the folder does not
        // exist.
        dir.mkdirs();
        // Fourteen digits, year to second, in local time.
        recordName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        try {
            fhrOut = new BufferedOutputStream(new FileOutputStream(new File(dir, recordName + ".fhr")));
            // The header comes first; onSample then appends one 12-byte pair per sample.
            FhrHeader.writeTo(fhrOut, System.currentTimeMillis());
        } catch (IOException e) {
            XToast.error(this, "无法创建记录文件").show();
            fhrOut = null;
            return;
        }
        // Reset so the shown time and movement count, and the mp3 length, match this recording.
        samples = 0;
        beatTimes = 0;
        activityBinding.fm.setText("0");
        activityBinding.time.setText(Listener.formatTime(0));
        activityBinding.recordBt.setText("停止记录");
    }

    private void stopRecord() {
        try {
            fhrOut.close();
            // 3500 ms of samples gives an mp3 of 146 frames.
            writeSilentMp3(new File(getRecordDir(), recordName + ".mp3"), samples * SAMPLE_MS);
            XToast.success(this, "记录已保存").show();
        } catch (IOException e) {
            XToast.error(this, "记录保存失败").show();
        }
        // Cleared even after an error so the button returns to its start state.
        fhrOut = null;
        activityBinding.recordBt.setText("开始记录");
    }

    /**
     * The monitor sends no sound, so the session's sound file is silence of the session's length:
     * MPEG-1 Layer III frames (48 kHz, mono, 32 kbit/s), 96 bytes = 24 ms each, a header followed
     * by all-zero side info and data, which decodes to silence.
     */
    private static void writeSilentMp3(File file, int ms) throws IOException {
        byte[] frame = new byte[96];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x14;
        frame[3] = (byte) 0xC0;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            // Rounds up to whole 24 ms frames: 3500 ms gives (3500 + 23) / 24 = 146 frames = 3504
            // ms; 0 ms leaves an empty file.
            for (int i = (ms + 23) / 24; i > 0; i--) {
                out.write(frame);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open recording is closed and its mp3 written before the connection is released.
        if (fhrOut != null) {
            stopRecord();
        }
        if (readThread != null) {
            readThread.interrupt();
        }
        if (socket != null) {
            try {
                // Closing the socket makes the worker's blocked read end.
                socket.close();
            } catch (IOException ignored) {
            }
        }
        if (gatt != null) {
            // disconnect ends the link and close releases the GATT client.
            gatt.disconnect();
            gatt.close();
        }
    }
}
