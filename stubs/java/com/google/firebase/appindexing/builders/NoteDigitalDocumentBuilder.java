// Stand-in for com.google.firebase.appindexing.builders.NoteDigitalDocumentBuilder
// (firebase-appindexing), which no registry serves.
package com.google.firebase.appindexing.builders;

public final class NoteDigitalDocumentBuilder extends IndexableBuilder<NoteDigitalDocumentBuilder> {
    NoteDigitalDocumentBuilder() {
    }

    public NoteDigitalDocumentBuilder setText(String text) {
        properties.putString("text", text);
        return this;
    }
}
