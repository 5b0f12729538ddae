/*
 * Single-instance Factory whose get builds a new ActivityResultRouter on every call and never
 * caches one.
 */
package uk.co.valroro.ui.common;

import dagger.internal.Factory;

public enum ModelFactory implements Factory<ActivityResultRouter> {
    INSTANCE;

    public ActivityResultRouter get() {
        return new ActivityResultRouter();
    }

    public static Factory<ActivityResultRouter> provider() {
        return INSTANCE;
    }
}
