package com.telsarix.enginesdk.up;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * 엔진 업데이트를 위해 필요한 정보를 저장하는 클래스이다.
 * <p>
 * UpdateElement 클래스는 엔진 업데이트를 위해 요구하는 각종 정보를 저장하고 있다.
 * 업데이트를 수행하기 위한 AsyncTask 인스턴스를 생성하기 위해서 UpdateElement 객체를 사용한다.
 * </p>
 * <p>
 * UpdateElement 클래스는 {@link Builder} 정적 내부 클래스의 build() 메소드를 통해 객체를 생성한다.
 * </p>
 *
 */
public class UpdateElement {
    Context context;
    int networkOpt;
    int countryCode;
    int sdkVersion;
    String telsarixPath;
    String abi;
    boolean isWritableToSdcard;
    String clientID;
    int seOpt;
    boolean useStableEngine;

    /**
     * The package-private no-arg form leaves context null. getContext() on such an element returns
     * null, and UpdateAsyncTask needs a context.
     */
    UpdateElement() {
        sdkVersion = Build.VERSION.SDK_INT;
    }

    UpdateElement(Builder builder) {
        sdkVersion = Build.VERSION.SDK_INT;

        context = builder.context;
        countryCode = builder.countryCode;
        networkOpt = builder.networkOpt;
        // The ABI and SDK version come from the running device, not from the Builder, so the
        // caller cannot override them.
        abi = EngineManagerWrapper.getCurrentABI();
        // Ends with a separator, e.g. files dir + "/telsarix/". This is the path passed to
        // initUpdater.
        telsarixPath = builder.context.getFilesDir() + File.separator + "telsarix" + File.separator;

        PackageManager pm = context.getPackageManager();
        // Recorded once at build time. A permission granted later is not seen by this element.
        isWritableToSdcard = (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        clientID = builder.clientID;
        seOpt = builder.seOpt;
        useStableEngine = builder.useStableEngine;
    }

    /**
     * UpdateElement 의 Context 를 반환한다.
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * UpdateElement 의 country code 의 값을 반환한다.
     * @return 국가 코드
     */
    public int getCountryCode() {
        return countryCode;
    }

    /**
     * UpdateElement 의 network option 의 값을 반환한다.
     * @return 네트워크 옵션 값 (0 또는 1)
     */
    public int getNetworkOpt() {
        return networkOpt;
    }

    /**
     * 현재 디바이스의 SDK 버전 값을 반환한다.
     *
     * @return SDK 버전 값
     */
    protected int getSDKVersion() {
        return sdkVersion;
    }

    /**
     * 최신 엔진이 저장되는 app private path 값을 반환한다.
     *
     * @return app private path (/data/data/packagename/files/telsarix/)
     */
    protected String getTelsarixPath() {
        return telsarixPath;
    }

    /**
     * 현재 업데이트를 진행하는 디바이스의 ABI 값을 반환한다.
     *
     * @return ABI 값
     */
    protected String getAbi() {
        return abi;
    }

    public String getClientID() {
        return clientID;
    }

    /**
     * UpdateElement 의 safe-exam 의 값을 반환한다.
     * @return 1 : SafeExam 업데이트를 사용한다.  0 : SafeExam 업데이트를 사용하지 않는다.
     */
    public int getSEOption() {
        return seOpt;
    }

    public boolean getStableEngineOption() {
        return useStableEngine;
    }

    /**
     * 엔진 업데이트 수행에 필요한 정보를 설정-켭슐화하고 생성하는 데 사용된다.
     */
    public final static class Builder {
        private static int MAX_DEVICE_IDENT_SIZE = 40;
        private Context context;
        private int countryCode;
        /**
         * Defaults when the setter is not called: networkOpt 1 (cancel on network loss), seOpt 0,
         * empty clientID, stable engine on.
         */
        private int networkOpt = 1;
        private int seOpt = 0;
        private String clientID = "";
        private boolean useStableEngine = true;

        /**
         * Builder 클래스 생성자
         *
         * @param context context 참조를 생성자의 인자로 전달 받음, 따라서 builder 수행전에 반드시 값이 있어야함.
         */
        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Builder 클래스의 countryCode 인자에 값을 설정한다.
         *
         * @param countryCode 엔진 업데이트에 사용되는 국가 코드
         * @return countryCode 값이 설정된 Builder 객체의 참조를 반환한다.
         */
        public Builder setCountryCode(int countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Builder 클래스의 networkOpt 인자에 값을 설정한다.
         *
         * @param networkOpt 엔진 업데이트를 수행할 네트워크 옵션
         * @return networkOpt 값이 설정된 Builder 객체의 참조를 반환한다.
         */
        public Builder setNetworkOpt(@IntRange(from = 0, to = 1) int networkOpt) {
            // The range 0..1 is only an annotation and is not checked at run time. UpdateAsyncTask
            // reacts only to the value 1.
            this.networkOpt = networkOpt;

            return this;
        }

        /**
         * Builder 클래스의 clientID 인자에 값을 설정한다.
         *
         * @param clientID 엔진 업데이트 수행시 응답 서버에서 필요한 클라이언트 아이디
         * @return clientID 값이 설정된 Builder 객체의 참조를 반환한다.
         * @throws IllegalArgumentException clientID 가 null 이거나 너무 긴 경우 예외가 발생한다.
         */
        public Builder setClientID(@NonNull String clientID) throws IllegalArgumentException {
            if (clientID == null)
                throw new IllegalArgumentException("clientID can not be null");
            // At most 40 characters are accepted. A longer clientID throws and leaves the previous
            // value unchanged.
            if (clientID.length() > Builder.MAX_DEVICE_IDENT_SIZE)
                throw new IllegalArgumentException("clientID is too long");

            this.clientID = clientID;

            return this;
        }

        /**
         * SafeExam 엔진업데이트 기능이 필요하면 setSEOption(1)을 선언하고, 아닌 경우 setSEOption(0)을 선언한다.
         *
         * @param seOpt SafeExam 업데이트 사용여부로, SEOption 의 값이 1 일 경우 SafeExam 업데이트를 사용한다.
         * @return 호출자의 객체 레퍼런스
         */
        public Builder setSEOption(@IntRange(from = 0, to = 1) int seOpt) throws IllegalArgumentException {
            // Not range-checked despite the throws clause. Any int is stored as given.
            this.seOpt = seOpt;
            return this;
        }

        /**
         * 하위 호환성을 지원하기 위해서 마련된 업데이트 버전을 사용할 것인지에 대한 옵션을 지정한다.
         *
         * @param useStableEngine stable 엔진 업데이트 사용 여부
         * @return 호출자의 객체 레퍼런스.
         */
        public Builder setStableEngineUpdate(boolean useStableEngine) {
            this.useStableEngine = useStableEngine;
            return this;
        }

        /**
         * 엔진 업데이트 수행에 필요한 정보가 담긴 UpdateElement 객체를 생성한다.
         *
         * @return 엔진 업데이트 수행에 필요한 정보가 담긴 UpdateElement 객체를 반환한다.
         */
        public UpdateElement build() {
            return new UpdateElement(this);
        }
    }
}
