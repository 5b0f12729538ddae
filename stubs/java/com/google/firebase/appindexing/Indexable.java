// Stand-in for com.google.firebase.appindexing.Indexable (firebase-appindexing), which no registry
// serves.
package com.google.firebase.appindexing;

public interface Indexable {
}
