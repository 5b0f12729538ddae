// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric SDK), which no registry serves. No
// service is contacted: with() only records the kits.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;
    private static final Logger logger = new Logger() {
        private int level = android.util.Log.INFO;

        @Override
        public void setLogLevel(int logLevel) {
            level = logLevel;
        }
    };

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
        }
        return singleton;
    }

    public static Logger getLogger() {
        return logger;
    }
}
