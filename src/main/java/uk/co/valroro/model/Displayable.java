package uk.co.valroro.model;

import android.widget.ImageView;

/**
 * Anything that can draw its picture (an avatar, a cover) into an ImageView.
 */
public interface Displayable {
    void display(ImageView imageView);
}
