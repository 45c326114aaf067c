/*
 * A live wallpaper service that runs a Unity scene through a GLES renderer and limits how often it
 * animates each day. onCreate builds the one UnityPlayer and renderer that all engines share. It
 * also registers a volume observer on system settings and updates a per-day open counter in
 * private preferences. Each engine sets up EGL and sends its starting values to the Unity object
 * "Preference". The engine freezes the scene once the counter passes three, and it opens the
 * settings activity on double-tap. Visibility and surface callbacks pause or resume the shared
 * player, and any preference change resends brightness, glow and shadow through Settings.
 */
package com.BribeRio.SGWLite;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class StargateLiveWallpaperLite extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

	   private GLES20Unity renderer;
	  private UnityPlayer player;
	   public static final String SHARED_PREFS_NAME="StargateLiveWallpaperLiteSettings";
		private SharedPreferences pPrefs;
		private GestureDetector gd;
		private GestureLstr simulateSwipe;
		private int glesVersion = 2;
		/**
		 * Set once in onCreate and read by every engine constructor, so it reflects the count at
		 * service creation.
		 */
		private int TimesOpenedToday = 0;
		private AudioContentObserver mAudioContentObserver;
		
	   @Override
	    public void onCreate() {
	        super.onCreate();
	        player = new UnityPlayer(this);
	        
	        // Observes all of Settings.System, with descendants included, because the volume
	        // settings live there; it is unregistered in onDestroy.
	        mAudioContentObserver = new AudioContentObserver(this, new Handler());
	          getApplicationContext().getContentResolver()
	                  .registerContentObserver(
	                          android.provider.Settings.System.CONTENT_URI, true,
	                          mAudioContentObserver);
	        
	        // The GLES version comes from the player's settings with 2 as default, and the same
	        // value is passed to the renderer and to each engine's ContextFactory.
	        glesVersion = player.getSettings().getInt("gles_mode", 2);
	        	        renderer = new GLES20Unity(player, glesVersion);
	        
	        simulateSwipe = new GestureLstr();
	        
	        pPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);	        
	        pPrefs.registerOnSharedPreferenceChangeListener(this);
	        
	        SharedPreferences.Editor editor = pPrefs.edit();
	        Calendar calendar = Calendar.getInstance();
	        // Only the day of the month is stored and compared; with no stored day, the default
	        // equals today, so a first run counts as the same day.
	        int date=calendar.get(Calendar.DATE);
	        
	        //Compare the stored day of the month with today
	        if(pPrefs.getInt("DateOpened", calendar.get(Calendar.DATE))==date)
	        {
	        	//Same day (or no stored day yet), increment times opened
	        	editor.putInt("TimesOpened",pPrefs.getInt("TimesOpened",0)+1);
	        	editor.commit();
	        }
	        else
	        {
	        	//New day, reset the counter to 1
	        	editor.putInt("TimesOpened",1);
	        	editor.commit();
	        }
	        //Finally store the day you opened and check how many times you opened today.
	        editor.putInt("DateOpened",date);
	        editor.commit();
        	// Read back after the commits, so it is at least 1 here.
        	TimesOpenedToday=pPrefs.getInt("TimesOpened", 0);
	        }
	   
	   @Override
	    public void onDestroy() {
	        super.onDestroy();
	          getApplicationContext().getContentResolver()
	          .unregisterContentObserver(mAudioContentObserver);
	        if (player != null) {
	            player.quit();
	        }
	       
	    }

	    @Override
	    public WallpaperService.Engine onCreateEngine() {
	    	
	    	 WallpaperEngine myEngine = new WallpaperEngine(this);
	    		// Without touch events enabled, onTouchEvent would not be called and the gesture
	    		// detector would never see taps.
	    		myEngine.setTouchEventsEnabled(true);
	    		
	        return myEngine;
	    }

	    class WallpaperEngine extends GLEngine {

	        public WallpaperEngine(GLWallpaperService gwp) {
	            super(gwp);
	            
	            setEGLContextFactory(new ContextFactory(glesVersion));
	            setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));

	            setRenderer(renderer);
	            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		          
	  	      
	  	      // UnitySendMessage calls the named method on the Unity object "Preference" with a
	  	      // string argument.
	  	      UnityPlayer.UnitySendMessage("Preference", "SetCameraDistance", String.valueOf(50));
	  		   // The counter rises once per service creation, so from the fourth creation on a
	  		   // given day the scene is frozen.
	  		   if(TimesOpenedToday>3)
	  		   {
	  			   UnityPlayer.UnitySendMessage("Preference", "Freeze", "true");
	  			   Toast.makeText(getApplicationContext(), "Animation limit reached for today, Purchase the Full Version and remove animation restriction and unlock settings", Toast.LENGTH_LONG).show();  			   
	  		   }
	  		   else
	  		   {
	  			 Toast.makeText(getApplicationContext(), "Purchase the Full Version and remove animation restriction and unlock settings", Toast.LENGTH_LONG).show();
	  		   }
	  		   	  		   
		          gd=new GestureDetector(gwp,simulateSwipe);
		          gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
		        	  
		              @Override
		              public boolean onDoubleTap(MotionEvent event) {
		           	   
		           	   // Double-tap opens settings only when the DoubleTap preference is on, which
		           	   // it is not by default.
		           	   if(pPrefs.getBoolean("DoubleTap",false))
		           	   {
		           		   StartActivity();
		           	   }
		           	   
		                   return false;
		              }

					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						return false;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return false;
					}
		          });
		          
		          // Pushes the stored preferences at engine creation, before any change event has
		          // fired.
		          Settings();
	        }

	        @Override
	        public void onVisibilityChanged(boolean visible) {
                boolean reportedVisible = isVisible();
                // A "visible" call is acted on only if isVisible agrees, while a hide is always
                // acted on. The player is shared, so any engine's hide pauses it for all.
                if (reportedVisible || !visible) {
	            super.onVisibilityChanged(visible);
	            if (player != null) {
	                if (visible) {
	                    player.resume();
	                } else {
	                    player.pause();
	                }
	            }
            }
        }
	        
	        @Override
	        public void onSurfaceCreated(SurfaceHolder holder) {
                if (isPreview()) {
                    // Only the preview engine shows this toast.
                    renderer.CreateOpaqueToast(getApplicationContext(), Gravity.BOTTOM);
                }
	            if (player != null) {
	                if (isVisible()) {
	                    player.resume();
	                } else {
	                    player.pause();
	                }
	            }
	            // The player is paused or resumed before the base class handles the new surface.
	            super.onSurfaceCreated(holder);
	        }
	        
	        
	        @Override
	        public void onTouchEvent(MotionEvent event) {
	        	gd.onTouchEvent(event); 
	        }
	    }

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Every key change resends all three values, whichever key changed.
			this.Settings();		
		}
		
		    public void Settings()
		   {	
		    	// Missing keys fall back to brightness 100 and to glow and gate shadow on.
		    	UnityPlayer.UnitySendMessage("Preference", "SetBrightness", String.valueOf(pPrefs.getInt("BrightnessSetting",100)));
			    UnityPlayer.UnitySendMessage("Preference", "EnableGlow", String.valueOf(pPrefs.getBoolean("GlowCheckBox",true)));
			    UnityPlayer.UnitySendMessage("Preference", "EnableGateShadow", String.valueOf(pPrefs.getBoolean("GateShadow",true)));
		   }
		   
           public void StartActivity(){
        	  	   WallpaperManager wallPapMgr = 
        	    		   (WallpaperManager)this.getSystemService(Context.WALLPAPER_SERVICE);  	      	  
        	      	    WallpaperInfo wallInfo = wallPapMgr.getWallpaperInfo();
        	      	    // There is no wallpaper info while a static wallpaper is active, another's in a preview
        	      	    // over another live wallpaper, and no settings activity if none is declared: nothing opens.
        	      	    if (wallInfo != null && getPackageName().equals(wallInfo.getPackageName())) {
        	      	    	String settingsActivity = wallInfo.getSettingsActivity();
        	      	    	if (settingsActivity != null) {
        	      	    		String packageName = wallInfo.getPackageName();
        	      	    		Intent intent = new Intent();
        	      	    		ComponentName component = new ComponentName(packageName,
        	      	    		settingsActivity);
        	      	    		intent.setComponent(component);
        	      	    		// NEW_TASK is required because the activity is started from a
        	      	    		// Service context rather than an Activity.
        	      	    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	      	    		startActivity(intent);
        	      	    	}
        	      	    }

           }		
			
}
