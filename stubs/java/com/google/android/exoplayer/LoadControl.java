// Stand-in for com.google.android.exoplayer.LoadControl (ExoPlayer 1.x), which no registry serves.
// The stand-in loads nothing, so there is nothing to control.
package com.google.android.exoplayer;

public interface LoadControl {
}
