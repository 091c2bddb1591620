/*
 * Wraps Firebase Cloud Messaging token lookup and topic subscription. It also holds push payload
 * key names, platform names, default values and consent labels as constants. xorDemaskText
 * reverses an alternating XOR mask, and unmaskText returns its input.
 */
package app.core;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * 푸시 알림 헬퍼 클래스
 * FCM 토큰 관리 및 푸시 구독을 담당
 */
public class PushHelper {
    public static String getToken2() {
        String token = "";

        try {
            // Any exception is logged and the empty default is returned instead, so callers never
            // see it thrown from here.
            token = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            AppLogger.logPassThrough(e.getMessage());
        }

        return token;
    }

    public static void subscribeTopic(String topic, Boolean subscribe) {
        // subscribe is unboxed here, so a null Boolean throws NullPointerException. true
        // subscribes to the topic and false unsubscribes.
        if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }

    /**
     * 난독화된 문자열을 복원
     * 마지막 문자부터 교대로 0x32(50)와 0x22(34)를 XOR하여 원래 문자열 복원
     */
    public static String xorDemaskText(String text) {
        int length = text.length();
        char[] bytes = new char[length];
        // Starting true anchors the alternation at the end of the string. For length 3, indexes 2
        // and 0 use 0x32 and index 1 uses 0x22, so the key applied at index 0 depends on whether
        // the length is odd or even.
        boolean flipFlop = true;

        for (int index = length - 1; index >= 0; index--) {
            char current = text.charAt(index);
            bytes[index] = (char) (current ^ (flipFlop ? 0x32 : 0x22));
            flipFlop = !flipFlop;
        }

        return new String(bytes);
    }

    // ==================== 상수 정의 ====================
    public static final String PLATFORM_ANDROID = "Android";

    public static final String PLATFORM_ANDROID_TEST = "Android_test";

    // 페이로드 키
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_CONTENT = "CONTENT";
    public static final String KEY_CONTENT_ID = "CONTENT_ID";
    public static final String KEY_BIG_TITLE = "BIG_TITLE";
    public static final String KEY_BIG_CONTENT = "BIG_CONTENT";
    public static final String KEY_TYPE = "TYPE";
    public static final String KEY_URL = "URL";
    public static final String KEY_WAKE = "WAKE";
    public static final String KEY_BADGE = "BADGE";
    public static final String KEY_BIG_PICTURE = "BIG_PICTURE";
    public static final String KEY_TEXT = "TEXT";
    /**
     * Holds the same text as KEY_BIG_PICTURE, so both constants name the same payload entry.
     */
    public static final String KEY_PICTURE = "BIG_PICTURE";

    // 기본값
    public static final String EMPTY_TOKEN = "";
    public static final String EMPTY_TOPIC = "";
    public static final String EMPTY_IMAGE = "";
    public static final String EMPTY_CHANNEL = "";
    public static final String EMPTY_SOUND = "";
    public static final String HIDDEN_MESSAGE_LABEL =
        "\uba54\uc2dc\uc9c0 \ube44\ub178\ucd9c(\ube44\ub3d9\uc758)"; // "메시지 비노출(비동의)"

    public static final String EMPTY_SUFFIX = "";
    public static final String OFF_VALUE = "OFF";

    // 레이블
    public static final String NOTICE_LABEL =
        "\uba54\uc2dc\uc9c0 \ub178\ucd9c(\ub3d9\uc758)"; // "메시지 노출(동의)"
    public static final String MOBILE_PUSH_LABEL =
        "\ubaa8\ubc14\uc77c\uc571 \ud478\uc2dc"; // "모바일앱 푸시"

    public static String unmaskText(String text) {
        return text;
    }
}
