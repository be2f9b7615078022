/*
 * Plays back a recorded fetal-monitor session. initPlay picks the last .mp3 in the record
 * directory's listing and prepares a MediaPlayer on it. getDatas then decodes the matching .fhr
 * file into one TimeData sample per 500 ms of audio. While audio plays, playR polls the player
 * position every 500 ms. Seek completion and scrolling the curve view also report a time. All
 * three go through setRate, which updates the time label, the heart-rate and toco text, and the
 * curve view. initPlay must run before initView, and the player is released on the back key or in
 * onDestroy.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.ActivityPlayFetalBinding;
import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util.FhrHeader;
import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.util.Listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The type Play fetal activity.
 */
public class PlayFetalActivity extends BaseActivity<ActivityPlayFetalBinding> implements View.OnClickListener {
    /**
     * Record directory; it must be set before getDatas builds the .fhr path from it.
     */
    private File recordPath;

    /**
     * Count of samples whose movement bit is set, summed in getDatas and shown once by initView.
     */
    private int beatTimes;
    private MediaPlayer player;
    /**
     * Index n holds the sample for playback times n*500 to n*500+499 ms; it stays null if
     * preparing the player throws.
     */
    private Listener.TimeData[] datas;

    private String toatTimeStr = "00:00";
    /**
     * Base name without ".mp3"; it stays null when no .mp3 is listed.
     */
    private String fName = null;

    /**
     * After a seek, refreshes the labels and curve to the new position.
     */
    private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            int time = player.getCurrentPosition();
            setRate(time);
        }
    };

    private final MediaPlayer.OnCompletionListener mpCompleListener = new MediaPlayer.OnCompletionListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onCompletion(MediaPlayer mediaplayer) {
            activityBinding.play.setText("开始");
            handler.removeCallbacks(playR);
            try {
                // Shows the last sample and the full time; any exception (for example datas being
                // null) is swallowed.
                setRate(datas.length - 1, toatTimeStr);
            } catch (Exception e) {
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("播放胎心曲线");
        // initView hands datas, player, toatTimeStr and beatTimes to the views, so initPlay has to
        // fill them first.
        initPlay();
        initView();
    }

    @Override
    protected ActivityPlayFetalBinding getViewBinding() {
        return ActivityPlayFetalBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    private void initPlay() {
        player = new MediaPlayer();
        player.setOnCompletionListener(mpCompleListener);
        player.setOnSeekCompleteListener(mpSeekListener);
        try {
            recordPath = ConnectFetalMonitorActivity.getRecordDir();

            File[] files = recordPath.listFiles();
            if (files != null) {
                for (File f : files) {
                    String fileName = f.getName();
                    if (fileName.endsWith(".mp3")) {
                        // Drops the 4-character extension; later matches overwrite earlier ones,
                        // so the last listed .mp3 wins.
                        fName = fileName.substring(0, fileName.length() - 4);
                    }
                }
            }

            File wav = new File(recordPath, fName + ".mp3");
            if (wav.exists()) {
                player.setDataSource(wav.toString());
            }
            // If prepare throws, the catches below leave datas null, which onClick then uses to
            // refuse playback.
            player.prepare();
            // Duration is in milliseconds, so 60000 ms gives 120 samples.
            datas = getDatas(player.getDuration());
            player.getDuration();
            toatTimeStr = Listener.formatTime(player.getDuration() / 1000);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        activityBinding.time.setText("00:00/" + toatTimeStr);
        activityBinding.fm.setText(Integer.toString(beatTimes));
        activityBinding.play.setOnClickListener(this);
        // Scrolling the curve reports a time in ms into the same setRate path as playback.
        activityBinding.playdemoView.setNotifycrolledListener(this::setRate);
        activityBinding.playdemoView.setDatas(datas);
        activityBinding.playdemoView.setMediaPlay(player);
    }

    /**
     * 播放按钮点击
     */
    public void onClick(View v) {
        if (v.getId() == R.id.play) {
            if (player.isPlaying()) {
                pause();
                activityBinding.play.setText("开始");
            } else {
                if (datas != null) {
                    play();
                    activityBinding.play.setText("停止");
                }
            }
        }
    }

    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    Runnable playR = new Runnable() {
        @SuppressLint("SetTextI18n")
        public void run() {
            int time = player.getCurrentPosition();
            setRate(time);
            // Reposts itself at the 500 ms sample spacing; the first run comes 100 ms after play.
            handler.postDelayed(playR, 500);
        }
    };

    private void play() {
        player.start();
        handler.postDelayed(playR, 100);
    }

    private void pause() {
        if (player.isPlaying()) {// 正在播放
            player.pause();
        }
        // Removing the callback stops polling even when the player was already paused.
        handler.removeCallbacks(playR);
    }

    private void setRate(int time) {
        activityBinding.playdemoView.setTime(time);
        String dst = Listener.formatTime(time / 1000);
        // Converts ms to a sample index, e.g. 12345 ms gives index 24 and the label
        // formatTime(12).
        setRate(time / 500, dst);
    }

    private void setRate(int n, String time) {

        @SuppressLint("SetTextI18n") String tw = time + "/" + toatTimeStr;
        activityBinding.time.setText(tw);
        // Out-of-range indexes still update the time label but leave the values unchanged.
        if (n < datas.length && n >= 0) {
            Listener.TimeData d = datas[n];
            // Rates outside 50..210 are shown as the no-data string instead of a number.
            if (d.heartRate >= 50 && d.heartRate <= 210) {
                activityBinding.fhr.setText(String.valueOf(d.heartRate));
            } else {
                activityBinding.fhr.setText(getString(R.string.data_none));
            }
            int heartRate = d.heartRate;
            activityBinding.toco.setText(String.valueOf(d.tocoWave));
        }
    }

    //胎心数据
    private Listener.TimeData[] getDatas(long time) {
        // Integer division drops a trailing partial half-second.
        int nTime = (int) (time / 500);
        FileInputStream fis = null;
        Listener.TimeData[] timeDatas = new Listener.TimeData[nTime];
        int count = 0;
        int c = 1;
        int st1 = 0;
        int st2 = 0;
        String filePath = new File(recordPath, fName + ".fhr").getAbsolutePath();
        try {
            FhrHeader header = new FhrHeader();
            header.readFromFile(new File(filePath));
            fis = new FileInputStream(filePath);
            if (header.isHaveHead()) {
                // Skips the header so reading starts at the first data block.
                fis.skip(header.length);
            }

            int blockSize = 6;
            // 1024/6*6 = 1020, so each buffer holds a whole number of 6-byte blocks.
            int bufLen = (1024 / blockSize) * blockSize;
            int len = 0;
            byte buffer[] = new byte[bufLen];
            len = fis.read(buffer);
            readLoop:
            while (len > 0) {
                int pos = 0;
                while (true) {
                    if (pos <= len - blockSize) {
                        // c starts at 1, so blocks alternate 0,1,0,1. A c==0 block only saves its
                        // status bytes, and the following c==1 block makes a sample. One sample
                        // therefore spans 12 bytes.
                        c = c ^ 1;
                        if (c == 0) {
                            st1 = buffer[pos + 3] & 0xff;
                            st2 = buffer[pos + 4] & 0xff;
                        }

                        if (c == 1 && count < nTime) {
                            timeDatas[count] = new Listener.TimeData();
                            timeDatas[count].heartRate = (buffer[pos] & 0xff);//胎心率
                            timeDatas[count].tocoWave = (buffer[pos + 1] & 0xff);//宫缩压
                            timeDatas[count].afmWave = (buffer[pos + 2] & 0xff);//胎动
                            // ORs the status of both blocks in the pair, e.g. 0x08 in the first
                            // and 0x00 in the second gives 0x08.
                            timeDatas[count].status1 = st1 | (buffer[pos + 3] & 0xff);
                            timeDatas[count].status2 = st2 | (buffer[pos + 4] & 0xff);
                            // Bit 0x08 marks movement (counted in beatTimes) and bit 0x04 sets
                            // beatBd.
                            if ((timeDatas[count].status1 & 0x08) != 0) {
                                timeDatas[count].beatZd = 1;// 胎动
                            } else {
                                timeDatas[count].beatZd = 0;
                            }
                            if ((timeDatas[count].status1 & 0x04) != 0) {
                                timeDatas[count].beatBd = 1;
                            } else {
                                timeDatas[count].beatBd = 0;
                            }
                            if (timeDatas[count].beatZd == 1) {
                                beatTimes++;
                            } else {
                                timeDatas[count].beatZd = 0;
                            }
                            count++;
                        }
                        // Stops reading once every slot is filled, ignoring any further file data.
                        if (count >= nTime) {
                            break readLoop;
                        }
                        pos += blockSize;
                        continue;
                    }
                    // Fewer than 6 bytes are left in this buffer, so the next chunk is read; a
                    // read of 0 or -1 ends the outer loop.
                    len = fis.read(buffer);
                    break;
                }
            }
            fis.close();
            fis = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after success or an IOException and fills unset slots with TimeData(0, 0), so
            // no slot is left null.
            while (count < nTime) {
                timeDatas[count] = new Listener.TimeData(0, 0);
                count++;
            }
        }
        return timeDatas;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Nulling player after release lets onDestroy skip a second release.
                if (player != null) {
                    pause();
                    player.stop();
                    player.release();
                    player = null;
                }
                finish();
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onDestroy() {
        // Removing playR before release stops it from querying a released or null player.
        handler.removeCallbacks(playR);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
