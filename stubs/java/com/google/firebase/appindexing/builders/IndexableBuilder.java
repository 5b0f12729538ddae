// Stand-in for com.google.firebase.appindexing.builders.IndexableBuilder (firebase-appindexing),
// which no registry serves.
package com.google.firebase.appindexing.builders;

import android.os.Bundle;

import com.google.firebase.appindexing.Indexable;

public abstract class IndexableBuilder<T extends IndexableBuilder<?>> {
    final Bundle properties = new Bundle();

    @SuppressWarnings("unchecked")
    public T setName(String name) {
        properties.putString("name", name);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setUrl(String url) {
        properties.putString("url", url);
        return (T) this;
    }

    /**
     * Builds even when no name or url was set; Firebase's build() requires both and throws without
     * them.
     */
    public final Indexable build() {
        final Bundle built = new Bundle(properties);
        return new Indexable() {
            @Override
            public String toString() {
                return built.toString();
            }
        };
    }
}
