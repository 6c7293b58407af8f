package app.util.volume;

import android.content.Context;
import android.media.AudioManager;

import app.util.ResourceHelper;

/** The phone's media and call volumes, as the watch shows and sets them. */
public final class VolumeController {
    private static final VolumeController INSTANCE = new VolumeController();

    public static VolumeController getInstance() {
        return INSTANCE;
    }

    private AudioManager audio() {
        return (AudioManager) ResourceHelper.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getMusicVolume() {
        return audio().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMusicMaxVolume() {
        return audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return getMusicMaxVolume();
    }

    public int getCallVolume() {
        return audio().getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public int getCallMaxVolume() {
        return audio().getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public int getMaxCallVolume() {
        return getCallMaxVolume();
    }

    public boolean isPlaying() {
        return audio().isMusicActive();
    }

    public void setMusicVolume(int volume) {
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void setCallVolume(int volume) {
        audio().setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }
}
