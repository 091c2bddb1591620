package app.core;

import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telsarix.enginesdk.AntiVirus;
import com.telsarix.enginesdk.RootChecker;
import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.Updater;
import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.up.UpdateElement;
import com.nortevia.xecure.XApplication;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import sam.myanycar.samsungFire.BaseApplication;
import sam.myanycar.samsungFire.ahnlab.PackageEventReceiver;

/**
 * 보안 엔진 관리 클래스
 * AntiVirus, RootChecker, Updater 엔진을 통합 관리
 */
public class SecurityEngineManager {
    private static final String TAG = SecurityEngineManager.class.getSimpleName();
    private static final int TIMEOUT_MS = 5000;

    private static PackageEventReceiver packageReceiver = null;
    private static boolean updating = false;

    /**
     * 보안엔진 초기화
     * 
     * @param app BaseApplication 컨텍스트
     */
    public static void init(@NonNull BaseApplication app) {
        try {
            // 안티바이러스 스캔 시작
            startAntiVirusScan(app);
            
            // 패키지 이벤트 리시버 등록
            registerPackageReceiver(app);
            
            // 엔진 업데이트 시작
            updateEngine(app);
        } catch (Exception e) {
            AppLogger.logPassThrough(e.getMessage());
        }
    }

    /**
     * 보안엔진 업데이트 수행
     * 
     * @param app BaseApplication 컨텍스트
     */
    private static void updateEngine(@NonNull BaseApplication app) {
        XApplication.c("");
        try {
            Updater updater = (Updater) app.getMSDKManager().getEngine(3);
            if (updater == null) {
                // 엔진 재초기화 시도
                app.restoreMSDK();
                updater = (Updater) app.getMSDKManager().getEngine(3);
            }
            
            UpdateElement updateElement = new UpdateElement.Builder(app)
                    .setCountryCode(82)  // 한국 국가 코드
                    .setNetworkOpt(0)
                    .build();
            
            long startTime = System.currentTimeMillis();
            int updateResult = updater.update(updateElement, new EngineUpdateCallback(startTime, app));

            if (updateResult == 0) {
                updating = false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 보안엔진 해제
     * 
     * @param app     BaseApplication 컨텍스트
     * @param handler Handler 핸들러
     */
    public static void unloadEngines(@NonNull BaseApplication app, @NonNull Handler handler) {
        try {
            if (packageReceiver != null) {
                app.unregisterReceiver(packageReceiver);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        packageReceiver = null;
        app.unloadMSDK(handler);
    }

    /**
     * 안티바이러스 스캔 시작
     * 
     * @param app BaseApplication 컨텍스트
     */
    private static void startAntiVirusScan(@NonNull BaseApplication app) {
        XApplication.c("");
        try {
            AntiVirus antiVirus = (AntiVirus) app.getMSDKManager().getEngine(1);
            if (antiVirus == null) {
                // 엔진 재초기화 시도
                app.restoreMSDK();
                antiVirus = (AntiVirus) app.getMSDKManager().getEngine(1);
            }
            
            // 스캔 요소 설정
            ListScanElement scanElement = new ListScanElement.Builder(app)
                    .setTargetAppScope(2)
                    .setScanScope(1)
                    .build();
            
            // 스캔 시작
            antiVirus.scan(scanElement, new ScanResultCallback(app));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * 안티바이러스 스캔 실행
     * @param app BaseApplication 컨텍스트
     */
    public static void runAntiVirusScan(BaseApplication app) {
        startAntiVirusScan(app);
    }

    /**
     * 보안엔진 버전 정보 출력
     * @param app BaseApplication 컨텍스트
     */
    public static void logEngineVersions(BaseApplication app) {
        printEngineVersions(app);
    }

    /**
     * TAG 반환
     * @return 로그 태그
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 업데이트 상태 확인
     * @return 업데이트 중 여부
     */
    public static boolean isUpdating() {
        return updating;
    }

    /**
     * 업데이트 상태 설정
     * @param value 업데이트 중 여부
     * @return 설정된 값
     */
    public static boolean setUpdating(boolean value) {
        return updating = value;
    }

    /**
     * 루트 체크 시작
     * @param app BaseApplication 컨텍스트
     */
    public static void startRootCheck(BaseApplication app) {
        runRootCheck(app);
    }

    /**
     * 주기적 루팅 탐지 시작
     * @param app BaseApplication 컨텍스트
     */
    private static void startRootCheckWithInterval(@NonNull BaseApplication app) {
        CryptoUtil.unmaskText("");
        try {
            // 루트 체커 초기화 시도
            RootChecker rootChecker = (RootChecker) app.getMSDKManager().getEngine(2);
            if (rootChecker == null) {
                // 엔진 재초기화 시도
                app.restoreMSDK();
                rootChecker = (RootChecker) app.getMSDKManager().getEngine(2);
            }

            // 루트 체크 요소 설정 (간격 60)
            RootCheckElement rootCheckElement = new RootCheckElement.Builder(app)
                    .setCheckScope(24)
                    .setOptions(9)
                    .setInterval(60)
                    .build();

            // 루트 체크 시작
            int checkResult = rootChecker.startCheck(rootCheckElement, new RootCheckListener(app));
            if (checkResult != 0) {
                Log.e(TAG + XApplication.c(""), CryptoUtil.unmaskText("") + checkResult);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 패키지 이벤트 리시버 등록
     * 
     * @param app BaseApplication 컨텍스트
     */
    private static void registerPackageReceiver(@NonNull BaseApplication app) {
        if (packageReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(XApplication.c(""));
            intentFilter.addAction(CryptoUtil.unmaskText(""));
            intentFilter.addDataScheme(XApplication.c(""));

            packageReceiver = new PackageEventReceiver();
            app.registerReceiver(packageReceiver, intentFilter);
        }
    }

    /**
     * 루트 탐지 수행
     * 
     * @param app BaseApplication 컨텍스트
     */
    private static void runRootCheck(@NonNull BaseApplication app) {
        CryptoUtil.unmaskText("");
        try {
            // 루트 체커 초기화 시도
            RootChecker rootChecker = (RootChecker) app.getMSDKManager().getEngine(2);
            if (rootChecker == null) {
                // 엔진 재초기화 시도
                app.restoreMSDK();
                rootChecker = (RootChecker) app.getMSDKManager().getEngine(2);
            }
            
            // 루트 체크 요소 설정
            RootCheckElement rootCheckElement = new RootCheckElement.Builder(app)
                    .setCheckScope(24)
                    .setOptions(9)
                    .build();

            // 루트 체크 시작
            int checkResult = rootChecker.startCheck(rootCheckElement, new RootCheckListener(app));
            if (checkResult != 0) {
                Log.e(TAG + XApplication.c(""), CryptoUtil.unmaskText("") + checkResult);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 각 엔진의 버전 정보 출력
     * 로그캣에 디버그 레벨로 출력
     * 
     * @param app BaseApplication 컨텍스트
     */
    private static void printEngineVersions(@NonNull BaseApplication app) {
        XApplication.c("");
        // SDK 매니저 가져오기
        SDKManager sdkManager = app.getMSDKManager();

        try {
            // 각 엔진 핸들러 가져오기
            AntiVirus antiVirusEngine = (AntiVirus) sdkManager.getEngine(1);
            RootChecker rootCheckerEngine = (RootChecker) sdkManager.getEngine(2);
            Updater updaterEngine = (Updater) sdkManager.getEngine(3);

            // 모든 엔진 버전 정보 가져오기
            Map versionMap = sdkManager.getVersionAll();
            Iterator<String> keyIter = ((Set<String>) versionMap.keySet()).iterator();

            // 버전 정보 로그 출력
            while (keyIter.hasNext()) {
                String componentName = keyIter.next();
                String versionInfo = (String) versionMap.get(componentName);
                Log.d(TAG + CryptoUtil.unmaskText(""), XApplication.c("") + componentName + CryptoUtil.unmaskText("") + versionInfo);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
