// Stand-in for a TV on the network (no real TV is reached): keeps its state in process and logs
// each command it receives with android.util.Log, tag "StandInTv", one line "<TV name>: <COMMAND>".
//
// The TVs come from the system property castsdk.tvs, read when discovery starts:
//   TVs  = TV *( ";" TV )
//   TV   = name "@" address ":" pairing [ ":" pin ] [ "[" app *( "," app ) "]" ]
//   app  = id "=" name [ "#" RRGGBB ]
//   pairing = PIN_CODE | FIRST_SCREEN | NONE   (PIN_CODE needs its pin)
// Names hold none of @ ; : [ ] , = # and the address holds no ":". Example:
//   Living Room@127.0.0.1:PIN_CODE:1234[youtube=YouTube#FF0000,netflix=Netflix#E50914];Bedroom@127.0.0.2:FIRST_SCREEN[tv=Live TV#FFFFFF]
package com.castsdk.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.castsdk.core.AppInfo;
import com.castsdk.service.DeviceService;
import com.castsdk.service.capability.ExternalInputControl;
import com.castsdk.service.capability.KeyControl;
import com.castsdk.service.capability.Launcher;
import com.castsdk.service.capability.MediaControl;
import com.castsdk.service.capability.MediaPlayer;
import com.castsdk.service.capability.MouseControl;
import com.castsdk.service.capability.PowerControl;
import com.castsdk.service.capability.TVControl;
import com.castsdk.service.capability.TextInputControl;
import com.castsdk.service.capability.ToastControl;
import com.castsdk.service.capability.VolumeControl;
import com.castsdk.service.capability.WebAppLauncher;
import com.castsdk.service.capability.listeners.ResponseListener;
import com.castsdk.service.command.ServiceCommandError;
import com.castsdk.service.sessions.LaunchSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInTv implements KeyControl, MediaControl, VolumeControl, TVControl, PowerControl,
        TextInputControl, Launcher, MediaPlayer, ToastControl, MouseControl, ExternalInputControl,
        WebAppLauncher {
    public static final String TAG = "StandInTv";

    /** The capability names the TV reports through ConnectableDevice.hasCapability. */
    static final List<String> CAPABILITIES = Arrays.asList(
            "KeyControl.Up", "KeyControl.Down", "KeyControl.Left", "KeyControl.Right",
            "KeyControl.OK", "KeyControl.Back", "KeyControl.Home", "KeyControl.KeyCode",
            "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop", "MediaControl.Rewind",
            "MediaControl.FastForward", "MediaControl.Record",
            "VolumeControl.UpDown", "VolumeControl.Set",
            "TVControl.Channel.Up", "TVControl.Channel.Down", "TVControl.3D.Get",
            "PowerControl.Off", "PowerControl.On", "TextInputControl.Enter");

    final String name;
    final String address;
    final DeviceService.PairingType pairingType;
    final String pin;
    final List<AppInfo> apps = new ArrayList<>();

    boolean power = true;
    int volume = 10;
    boolean mute;
    boolean enabled3D;
    int channel = 1;
    final StringBuilder typedText = new StringBuilder();
    String launchedApp;

    StandInTv(String name, String address, DeviceService.PairingType pairingType, String pin) {
        this.name = name;
        this.address = address;
        this.pairingType = pairingType;
        this.pin = pin;
    }

    /** Reads the castsdk.tvs format above; an empty or missing value gives no TVs. */
    public static List<StandInTv> parse(String value) {
        List<StandInTv> tvs = new ArrayList<>();
        for (String entry : value == null ? new String[0] : value.split(";")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            int at = entry.indexOf('@');
            int open = entry.indexOf('[');
            String[] parts = entry.substring(at + 1, open < 0 ? entry.length() : open).split(":");
            StandInTv tv = new StandInTv(entry.substring(0, at).trim(), parts[0].trim(),
                    DeviceService.PairingType.valueOf(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
            if (open >= 0) {
                for (String app : entry.substring(open + 1, entry.lastIndexOf(']')).split(",")) {
                    if (app.trim().isEmpty()) {
                        continue;
                    }
                    int eq = app.indexOf('=');
                    int hash = app.indexOf('#');
                    tv.apps.add(new AppInfo(app.substring(0, eq).trim(),
                            app.substring(eq + 1, hash < 0 ? app.length() : hash).trim(),
                            hash < 0 ? null : app.substring(hash).trim()));
                }
            }
            tvs.add(tv);
        }
        return tvs;
    }

    void log(String command) {
        Log.i(TAG, name + ": " + command);
    }

    /** Answers on the main looper, as a real TV's reply would arrive later. */
    private <T> void answer(ResponseListener<T> listener, T result) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    }

    private void key(String key, ResponseListener<Object> listener) {
        log("KEY " + key);
        answer(listener, null);
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        key("UP", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        key("DOWN", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        key("LEFT", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        key("RIGHT", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        key("OK", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        key("BACK", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        key("HOME", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        key(String.valueOf(keyCode), listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        key("PLAY", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        key("PAUSE", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        key("STOP", listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        key("REWIND", listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        key("FAST_FORWARD", listener);
    }

    @Override
    public void record(ResponseListener<Object> listener) {
        key("RECORD", listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        volume = Math.min(100, volume + 1);
        log("VOLUME_UP " + volume);
        answer(listener, null);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        volume = Math.max(0, volume - 1);
        log("VOLUME_DOWN " + volume);
        answer(listener, null);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        mute = isMute;
        log("MUTE " + isMute);
        answer(listener, null);
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        channel++;
        log("CHANNEL_UP " + channel);
        answer(listener, null);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        channel = Math.max(1, channel - 1);
        log("CHANNEL_DOWN " + channel);
        answer(listener, null);
    }

    @Override
    public void get3DEnabled(State3DModeListener listener) {
        log("GET_3D " + enabled3D);
        answer(listener, enabled3D);
    }

    @Override
    public void set3DEnabled(boolean enabled, ResponseListener<Object> listener) {
        enabled3D = enabled;
        log("SET_3D " + enabled);
        answer(listener, null);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        power = false;
        log("POWER_OFF");
        answer(listener, null);
    }

    @Override
    public void powerOn(ResponseListener<Object> listener) {
        power = true;
        log("POWER_ON");
        answer(listener, null);
    }

    @Override
    public void sendText(String input) {
        typedText.append(input);
        log("TEXT " + input);
    }

    @Override
    public void sendEnter() {
        log("ENTER");
    }

    @Override
    public void sendDelete() {
        if (typedText.length() > 0) {
            typedText.setLength(typedText.length() - 1);
        }
        log("DELETE");
    }

    @Override
    public void getAppList(AppListListener listener) {
        log("GET_APP_LIST");
        answer(listener, new ArrayList<>(apps));
    }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        log("LAUNCH " + appId);
        for (AppInfo app : apps) {
            if (app.getId().equals(appId)) {
                launchedApp = appId;
                answer(listener, new LaunchSession());
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new ServiceCommandError("No app " + appId)));
    }
}
