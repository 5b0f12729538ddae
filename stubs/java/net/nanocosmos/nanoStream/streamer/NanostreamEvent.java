// Stand-in for net.nanocosmos.nanoStream.streamer.NanostreamEvent (nanoStream SDK for Android), which no registry serves.
package net.nanocosmos.nanoStream.streamer;

public class NanostreamEvent {
    private final int type;
    private final int code;
    private final String description;
    private final int param1;
    private final int param2;
    private final int param3;
    private final int param4;

    public NanostreamEvent(int type, int code, String description, int param1, int param2, int param3, int param4) {
        this.type = type;
        this.code = code;
        this.description = description;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    public int GetType() {
        return type;
    }

    public int GetCode() {
        return code;
    }

    public String GetDescription() {
        return description;
    }

    public int GetParam1() {
        return param1;
    }

    public int GetParam2() {
        return param2;
    }

    public int GetParam3() {
        return param3;
    }

    public int GetParam4() {
        return param4;
    }
}
