package com.melvivio.nfilter.command.view;

/**
 * nFilter command의 파라미터, 리턴값을 모아놓은 객체
 * 
 * <ul>
 * <li>fieldName : activity에서 받은 변수 이름.</li>
 * <li>enc_data : encryption or decryption한 값.</li>
 * <li>plain_data_length : 현재 입력된 plain_data의 길이</li>
 * <li>dummy_data : enc_data에 대응되는 string값</li>
 * <li>focus : 현재 focus를 가진 keymap</li>
 * <li>keyPadType : 현재 보고있는 keyPad의 타입</li>
 * <li>isDeleting : 현재 delete key를 눌렀는지 유무</li>
 * <li>aes_enc_data : AES Mode Data encryption 데이터</li>
 * </ul>
 * 
 * 
 */
public class NFilterTO {

	/**
	 * Plain data holder with no validation. Every reference field starts null until it is set.
	 */
	private byte[] fieldName;
	private String encData;
	private String plainData;
	private String plainNormalData;
	private int plainLength;
	private String dummyData;
	/**
	 * Both focus and keyPadType default to 0, which callers must treat as "not set".
	 */
	private long focus = 0L;
	private long keyPadType = 0L; //키패드의 타입
	private boolean isDeleting = false;
	private String aesEncData;
	/**
	 * Defaults to 0. Setters store values as given, with no range checks.
	 */
	private int errorCode = 0; //에러코드
	
	public NFilterTO(){

	}

	/**
	 * return : 해당 activity에서의 변수 이름
	 */
	
	public byte[] getFieldName() {
		return fieldName;
	}
	/**
	 * param : fieldName
	 */
	public void setFieldName(byte[] fieldName) {
		// The array reference is stored, not copied. Later changes by the caller show through
		// getFieldName.
		this.fieldName = fieldName;
	}
	
	
	/**
	 * return : nFilter library용 내부 변수
	 */
	
	public String getEncData() {
		return encData;
	}
	
	/**
	 * param : nFilter library용 내부 변수
	 */
	
	public void setEncData(String encData) {
		this.encData = encData;
	}

	public String getPlainData() {
		return plainData;
	}

	public void setPlainData(String plainData) {
		this.plainData = plainData;
	}
	
	/**
	 * return : NFilter에서 암호화된 길이
	 */
	
	public int getPlainLength() {
		return plainLength;
	}
	
	/**
	 * param :	NFilter에서 암호화된 길이
	 */
	public void setPlainLength(int plainLength) {
		this.plainLength = plainLength;
	}

	
	/**
	 * return : 입력한 실제 문자열 길이만큼 생성된 난수문자열
	 */
	public String getDummyData() {
		return dummyData;
	}
	 /**
	 * param : 입력한 실제 문자열 길이만큼 생성된 난수문자열
	 */
	
	public void setDummyData(String dummyData) {
		this.dummyData = dummyData;
	}
	
	/**
	 * return : 현재 focus를 열고있는 객체.
	 */
	
	public long getFocus() {
		return focus;
	}
	
	/**
	 * param : 현재 focus를 열고있는 객체.
	 */
	public void setFocus(long focus) {
		this.focus = focus;
	}
	
	
	/**
	 * return : plain Data(복호화된 데이터)
	 */
	
	public String getPlainNormalData() {
		return plainNormalData;
	}
	/**
	 * param : plain Data
	 */
	public void setPlainNormalData(String plainNormalData) {
		this.plainNormalData = plainNormalData;
	}
	
	/**
	 * return : 삭제 플래그
	 */
	public boolean isDeleting() {
		return isDeleting;
	}
	
	/**
	 * param : 삭제 플래그
	 */
	public void setDeleting(boolean isDeleting) {
		this.isDeleting = isDeleting;
	}
	
	/**
	 * return : 키패드 타입
	 */
	public long getKeyPadType() {
		return keyPadType;
	}
	
	/**
	 * param : 키패드 타입
	 */
	public void setKeyPadType(long keyPadType) {
		this.keyPadType = keyPadType;
	}

	/**
	 * return : AES Data encryption 데이터
	 */

	public String getAESEncData(){
		return aesEncData;
	}
	
	/**
	 * param : AES Data encryption 데이터
	 */
	
	public void setAESEncData(String aesEncData){
		this.aesEncData = aesEncData;
	}
	
	/**
	 * return : 에러코드
	 */
	
	public int getErrorCode(){
		return errorCode;
	}
	
	/**
	 * param : 에러코드
	 */
	
	public void setErrorCode(int errorCode){
		this.errorCode = errorCode;
	}
}
