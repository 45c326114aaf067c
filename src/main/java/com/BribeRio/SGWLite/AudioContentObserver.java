/*
 * Keeps the system stream volume in step with the music stream volume. onChange runs when observed
 * content changes. If the lock screen is not showing and the music level differs from the last
 * level seen, it writes a proportionally scaled level into the system stream. enableChange and
 * disableChange set a flag that only decides whether the music stream is also written back with
 * its own current level.
 */
package com.BribeRio.SGWLite;

import android.app.KeyguardManager;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class AudioContentObserver extends ContentObserver {
    Context context;
    int previousVolume;
    boolean enabled;
    AudioManager audio;
    
    public AudioContentObserver(Context ctx, Handler handler) {
        super(handler);
        context = ctx;
        previousVolume = 1000000000;
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Seeded with half the current music level, so the first callback sees a difference unless
        // music volume is zero.
        previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)/2;
    }
    
    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }
    
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        
        KeyguardManager kgMgr = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        // skip while the lock screen is showing
        boolean showing = kgMgr.inKeyguardRestrictedInputMode();

        if (!showing && previousVolume != audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        {
            previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            
            // scale the music volume to the system stream's range, keeping any non-zero level audible
            float currentVolume = (float)audio.getStreamVolume(AudioManager.STREAM_MUSIC)/audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            int safevolume;
            // For example, music 1 of 15 with a system maximum of 7 gives 0.47, which rounding
            // would turn into 0 but which becomes 1 here; music 10 of 15 gives 4.67, which rounds
            // to 5.
            if (currentVolume > 0.01F && currentVolume < 0.5F)
                safevolume = 1;
            else
                safevolume = Math.round(currentVolume);
            // enabled starts false, so until enableChange is called each handled change also
            // rewrites the music stream before the system stream.
            if (enabled)
                audio.setStreamVolume(AudioManager.STREAM_SYSTEM, safevolume, 0);
            else {
            	audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
            	audio.setStreamVolume(AudioManager.STREAM_SYSTEM, safevolume, 0);
            }
       }

    }
    public void disableChange()
    {
    	this.enabled = false;
    }
    
    public void enableChange()
    {
    	this.enabled = true;
    }
}
