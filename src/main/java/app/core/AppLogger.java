/*
 * Static logging entry points: the level methods (log, logDebug, logError, logInfo, logWarning)
 * take a message and return nothing, and logPassThrough hands back the string it receives. A
 * private helper builds a prefix from the calling file name and method name, which it reads from
 * the current thread's stack trace.
 */
package app.core;

import java.util.logging.Logger;

public class AppLogger {
    private static final String TAG = Logger.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static final String EMPTY = "";

    /**
     * 로그 메시지 형식을 생성한다.
     *
     * @param sb 생성할 로그 메시지
     * @return 호출 위치(파일명, 메소드명)를 붙인 로그 메시지
     */
    private static String buildLogMessage(String sb) {
        // Reads a fixed depth in the stack, so the frame it names depends on how many wrapper
        // calls sit between the real caller and this method; adding or removing a wrapper changes
        // which file and method end up in the prefix.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        return BuildInfo.unmaskText("") +
                element.getFileName().replace(AppHelper.unscrambleA(""), EMPTY)
                + BuildInfo.unmaskText("")
                + element.getMethodName()
                + AppHelper.unscrambleA("")
                + sb;
    }

    public static void log(String msg) {
    }

    public static void logDebug(String msg) {
    }

    public static void logError(String msg) {
    }

    public static void logInfo( String msg) {
    }

    public static String logPassThrough(String e) {
        // Returns its argument unchanged, so a call can sit inside an expression, such as a catch
        // block that passes along an exception message.
        return e;
    }

    public static void logWarning( String msg) {
    }

}
