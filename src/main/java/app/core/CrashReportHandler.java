package app.core;

import com.crashlytics.android.Crashlytics;

import sam.myanycar.samsungFire.BaseApplication;

/**
 * Crash Report Manager
 * 처리되지 않은 예외를 Crashlytics에 기록한 뒤 기존 핸들러로 전달
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Crashlytics.logException(throwable);
        app.mUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }

    public final BaseApplication app;

    public CrashReportHandler(BaseApplication app) {
        this.app = app;
    }




}
