/*
 * Static logging entry points that work out who called them from the current thread's stack.
 * getCallerName walks the stack and skips frames from the classes in ignoredClassNames. The first
 * frame it does not skip gives a "Class.method" label, and countFromCaller passes that label to
 * countTagged as its tag. All state is static and shared by every caller.
 */
package uk.co.valroro.logging;

import java.util.ArrayList;
import java.util.List;

public class Logger2 {

    private static int counter;

    /**
     * Frames from these classes are skipped when finding the caller. The JVM thread frames come
     * before the real caller, and so do this class's own frames. Subclasses can add names to the
     * list.
     */
    protected static final List<String> ignoredClassNames = new ArrayList<>();

    static {
        ignoredClassNames.add("java.lang.Thread");
        ignoredClassNames.add("dalvik.system.VMStack");
        ignoredClassNames.add(Logger2.class.getName());
    }

    public static int logInfo(String text) {
        return 0;
    }

    public static int logTagged(String tag, String text) {
        return 0;
    }

    public static void logEmpty() {

    }

    public static void logVerbose(Object o) {

    }

    public static void logPair(Object a, Object b) {

    }

    public static void logTriple(Object a, Object b, Object c) {

    }

    public static void logQuad(Object a, Object b, Object c, Object d) {

    }

    public static void logQuint(Object a, Object b, Object c, Object d, Object e) {

    }

    /**
     * Returns 0 without calling countTagged when no frame outside the ignored classes is found.
     */
    public static int countFromCaller(String s) {
        String caller = getCallerName();
        if (caller == null) {
            return 0;
        }
        return countTagged(caller, s);
    }

    public static int countTagged(String tag, String count) {
        return 0;
    }

    public static void logDebug(Object o) {

    }

    public static void logWarning(Object a) {

    }

    public static void start() {

    }

    public static void trace() {

    }

    public static void debug(Object o) {

    }

    public static void error(Object o) {

    }

    public static void log(Object a, Object b) {

    }

    public static void logCount(String s) {

    }

    public static void logError(String s) {

    }

    public static void logObject(Object o) {

    }

    public static void logResult(Object o) {

    }

    public static void logCallerObject(Object object) {
        countFromCaller(String.valueOf(object));
    }

    // Returns "SimpleClassName.method" of the first stack frame outside the ignored classes
    public static String getCallerName() {
        // The array starts with frames from the stack-walking machinery, which the ignored-class
        // check skips, so the first kept frame is the code that called into this class.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements == null) {
            return null;
        }
        for (StackTraceElement item : elements) {
            String name = item.getClassName();
            if ((name != null) && !ignoredClassNames.contains(name)) {
                // Keeps only the text after the last character 46 in the class name. When that
                // character is absent, lastIndexOf returns -1, so the substring starts at 0 and
                // the whole name is kept.
                String justClass = name.substring(name.lastIndexOf(46) + 1);
                return justClass + "." + item.getMethodName();
            }
        }
        return null;
    }

}
