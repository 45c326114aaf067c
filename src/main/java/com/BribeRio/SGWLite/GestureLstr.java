package com.BribeRio.SGWLite;

import android.view.GestureDetector;

/**
 * Gesture listener for the engine's detector; the double tap has a listener of its own.
 */
public class GestureLstr extends GestureDetector.SimpleOnGestureListener {
}
