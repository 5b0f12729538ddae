package uk.co.valroro.model;

/**
 * A width and height in pixels, e.g. the size to load an image at.
 */
public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "Size{" + width + "x" + height + '}';
    }
}
