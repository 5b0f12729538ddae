// Stand-in for Fabric's io.fabric.sdk.android.Logger (Fabric SDK), which no registry serves.
package io.fabric.sdk.android;

public interface Logger {
    void setLogLevel(int logLevel);
}
