// Stand-in for com.google.firebase.appindexing.builders.Indexables (firebase-appindexing), which no
// registry serves.
package com.google.firebase.appindexing.builders;

public final class Indexables {
    private Indexables() {
    }

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }
}
