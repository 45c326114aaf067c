/*
 * Replacement for the GL wallpaper library's service, which can't be had: each engine hands its
 * GL thread on to Android's GLSurfaceView, drawn on the engine's own surface.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

    public class GLEngine extends Engine {
        private final WallpaperGLSurfaceView glView;

        public GLEngine(GLWallpaperService service) {
            glView = new WallpaperGLSurfaceView(service);
        }

        public void setEGLContextFactory(ContextFactory factory) {
            glView.setEGLContextFactory(factory);
        }

        public void setEGLConfigChooser(ConfigChooser chooser) {
            glView.setEGLConfigChooser(chooser);
        }

        public void setRenderer(GLSurfaceView.Renderer renderer) {
            glView.setRenderer(renderer);
        }

        public void setRenderMode(int renderMode) {
            glView.setRenderMode(renderMode);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                glView.onResume();
            } else {
                glView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            glView.onDestroy();
        }

        // Takes the surface callbacks through the engine's holder, which calls them itself.
        class WallpaperGLSurfaceView extends GLSurfaceView {
            WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            void onDestroy() {
                onDetachedFromWindow();
            }
        }
    }
}
