/*
 * Holds one record of detail values split from a dollar-delimited string, plus a matching array of
 * display labels chosen by record type. The constants in the nested key classes index both arrays
 * for their type, so getKeyText and getValue fetch a label and its value with the same index and
 * return an empty string for an out-of-range index instead of throwing. XDetailDataParser builds
 * these records from a list of them.
 */
package com.nortevia.xecure.util;

/**
 * 해당 객체는 { <상태>, <버전>, <일련번호> } 와 같은 인증서 상세 정보를
 * 데이터 소스로 구성한다.
 * 
 * 해당 데이터 포맷은 $로 구분된 String[]이다.
 */
public class XDetailData {
    /**
     * Values in source order; index i pairs with the label at index i of mKeyTextArray.
     */
    private String[] mValueArray;
    /**
     * Stays null for a data type outside the five type constants, because setKeyTexts sets labels
     * only for those.
     */
    private String[] mKeyTextArray;
    private int mDataType;
    /**
     * Set only by the three-argument constructor; otherwise it keeps the default 0.
     */
    private int mMediaID;

    /**
     * Record types; each picks a label set in setKeyTexts and pairs with the nested key class of
     * the same kind, for example TYPE_CERT with CERT_KEY.
     */
    public static final int TYPE_CERT = 0;
    public static final int TYPE_SESSION = 1;
    public static final int TYPE_SESSION_DETAIL = 2;
    public static final int TYPE_CERT_SIMPLE = 3;
    public static final int TYPE_USIM_CERT = 4;


    /**
     * Indexes for TYPE_CERT records, positions 0 to 19, matching the twenty TYPE_CERT labels.
     */
    public static class CERT_KEY {
        public static final int STATE = 0; // 인증서 상태
        public static final int VERSION = 1; // 버전
        public static final int SERIAL = 2; // 일련번호
        public static final int SIGNATURE_ALG_DESC = 3; // 서명 알고리즘
        public static final int ISSUER_RDN = 4; // 발급자
        public static final int FROM = 5; // 발급일
        public static final int TO = 6; // 만료일
        public static final int SUBJECT_RDN = 7; // 주체
        public static final int SUBJECT_KEY_ALG_DESC = 8; // 공개키 알고리즘
        public static final int SUBJECT_PUBLIC_KEY = 9; // 공개키
        public static final int SIGNATURE = 10; // 서명
        public static final int AUTHORITY_KEY_ID = 11; // 주체 키 식별자
        public static final int POLICY_ID = 12; // 인증서 정책
        public static final int SUBJECT_ALT_NAME = 13; // 키사용
        public static final int KEY_USAGE_DESC = 14; // 기본 규제
        public static final int BASIC_CONSTRAINTS = 15; // 주체 대체 이름
        public static final int CRL_DISTRIBUTION_POINTS = 16; // CRL 분배점
        public static final int USER_NOTICE = 17; // 사용자 알림
        public static final int CPS_URI = 18; // CPS
        public static final int AIAS = 19; // 기관정보 액세스
    }

    /**
     * Indexes for TYPE_CERT_SIMPLE records, positions 0 to 6, matching its seven labels.
     */
    public static class CERT_KEY_SIMPLE {
        public static final int STATE = 0; // 인증서 상태
        public static final int POLICY_ID = 1; // 인증서 정책
        public static final int SUBJECT_RDN = 2; // 주체
        public static final int ISSUER_RDN = 3; // 발급자
        public static final int TO = 4; // 만료일
        public static final int ISSUER_RDN_FULL = 5; // 발급자 : full name
        public static final int SERIAL = 6; // 일련번호
    }

    /**
     * Indexes for TYPE_USIM_CERT records, positions 0 to 7, matching its eight labels.
     */
    public static class CERT_KEY_USIM {
        public static final int STATE = 0; // 인증서 상태
        public static final int POLICY_ID = 1; // 인증서 정책
        public static final int SUBJECT_RDN = 2; // 주체
        public static final int ISSUER_NAME = 3; // 발급자
        public static final int FROM = 4; // 발급일
        public static final int TO = 5; // 만료일
        public static final int ISSUER_RDN = 6; // 발급자 (RDN)
        public static final int SERIAL = 7; // 일련번호
    }

    /**
     * Indexes for TYPE_SESSION records, positions 0 to 2, matching its three labels.
     */
    public static class SESSION_KEY {
        public static final int XGATE_ADDR = 0; // 주소
        public static final int DN = 1; // Distinguished Name
        public static final int CN = 2; // Common Name
    }

    /**
     * Indexes for TYPE_SESSION_DETAIL records, positions 0 to 3, matching its four labels.
     */
    public static class SESSION_DETAIL_KEY {
        public static final int SESSION_DETAIL_STATE = 0; // 상태
        public static final int SESSION_DETAIL_START_TIME = 1; // 연결시간
        public static final int SESSION_DETAIL_SERVER_CERT = 2; // 서버 인증서
        public static final int SESSION_DETAIL_USER_CERT = 3; // 사용자 인증서
    }

    // ///////////////////////////////////////////////
    // constructor
    // //////////////////////////////////////////////
    public XDetailData(String source, int dataType) {
        // split takes a regex, so $ must be escaped. String.split drops trailing empty strings, so
        // "a$b$$" gives two values and a missing trailing field later reads as an empty string
        // through getValue, while "a$$b" keeps its empty middle value and gives three.
        this.mValueArray = source.split("\\$");
        this.mDataType = dataType;
        setKeyTexts(dataType);
    }

    /**
     * Parses exactly as the two-argument constructor does and also stores mediaID for getMediaID.
     */
    public XDetailData(String source, int dataType, int mediaID) {
        this.mValueArray = source.split("\\$");
        this.mDataType = dataType;
        this.mMediaID = mediaID;
        setKeyTexts(dataType);
    }

    public XDetailData(String[] source, int dataType) {
        // copy array
        int aArrayLength = source.length;
        // Copies the caller's array without splitting, so later changes to that array do not reach
        // this record.
        this.mValueArray = new String[aArrayLength];
        for (int aIndexCount = 0; aIndexCount < aArrayLength; aIndexCount++) {
            this.mValueArray[aIndexCount] = source[aIndexCount];
        }
        this.mDataType = dataType;
        setKeyTexts(dataType);
    }

    // ///////////////////////////////////////////////
    // private methods
    // //////////////////////////////////////////////
    private void setKeyTexts(int dataType) {
        // An unknown type falls through to default and leaves the label array unset.
        switch(dataType) {
        case TYPE_CERT:
            mKeyTextArray = new String[] { "상태", "버전", "일련번호", "서명 알고리즘",
                    "발급자", "발급일", "만료일", "주체", "공개키 알고리즘", "공개키", "서명",
                    "주체 키 식별자", "인증서 정책", "키사용", "기본 규제", "주체 대체 이름",
                    "CRL 분배점", "사용자 알림", "CPS", "기관정보 액세스" };
            break;
        case TYPE_SESSION:
            mKeyTextArray = new String[] { "상태", "DN", "CN" };
            break;
        case TYPE_SESSION_DETAIL:
            mKeyTextArray = new String[] { "세션 상태", "연결 시간", "서버 인증서",
                    "사용자 인증서" };
            break;
        case TYPE_CERT_SIMPLE:
            mKeyTextArray = new String[] { "상태", "인증서 정책", "주체", "발급자",
                    "만료일", "발급자 전체이름", "일련번호" };
            break;
        case TYPE_USIM_CERT:
            mKeyTextArray = new String[] { "상태", "인증서 정책", "주체", "발급기관",
                    "발급일", "만료일", "발급자", "일련번호" };
            break;
        default:
            break;
        }
    }
    
    public String getKeyText(int key) {
        String ret = "";
        try {
            // A negative index or one past the end of the label array is caught here, and an empty
            // string is returned instead.
            ret = mKeyTextArray[key];
        } catch (ArrayIndexOutOfBoundsException e) {
            ret = "";
        }

        return ret;
    }

    public String getValue(int key) {
        String ret = "";
        try {
            // Same fallback as getKeyText, so a record with fewer fields than its type has labels
            // shows empty values for the missing ones.
            ret = this.mValueArray[key];
        } catch (ArrayIndexOutOfBoundsException e) {
            ret = "";
        }

        return ret;
    }

    public int getLength() {
        // Counts values, not labels; the two differ when the source had fewer or more fields than
        // the type defines.
        return mValueArray.length;
    }

    public String[] getValueArray() {
        // Returns a copy, so callers cannot change the stored values through it.
        int aArrayLength = mValueArray.length;
        String[] aValueArray = new String[aArrayLength];
        for(int aIndexCount = 0; aIndexCount < aArrayLength; aIndexCount++) {
            aValueArray[aIndexCount] = mValueArray[aIndexCount];
        }
        return aValueArray;
    }

    public int getDataType() {
        return mDataType;
    }

    public int getMediaID() {
        return mMediaID;
    }

}
