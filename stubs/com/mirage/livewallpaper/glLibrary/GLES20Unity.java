/*
 * Stand-in for the GL wallpaper library's renderer that bridges to Unity, which is not rebuilt
 * here: it sets the viewport and clears each frame.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLES20Unity implements GLSurfaceView.Renderer {

    public GLES20Unity(UnityPlayer player, int glesVersion) {
    }

    public void CreateOpaqueToast(Context context, int gravity) {
        Toast toast = Toast.makeText(context, "Live wallpaper preview", Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }
}
