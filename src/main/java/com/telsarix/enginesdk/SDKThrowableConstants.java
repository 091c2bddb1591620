/*
 * Defines two tables for SDKThrowable: numeric error codes in Code and exception class names in
 * Name. Both nested classes use the same identifier for each exception, which lets a cause's class
 * name be paired with its code. Code also has Undefined (0), which has no Name counterpart.
 * Standard Java and Android exceptions use 1 to 19, and SDK-specific failures start at 100. Name
 * values are fully qualified binary class names, so they can be compared with getClass().getName()
 * of a caught cause.
 */
package com.telsarix.enginesdk;

import com.telsarix.enginesdk.exception.PatchRequiredException;

import org.json.JSONException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.InvalidPropertiesFormatException;
import java.util.NoSuchElementException;

/**
 * <p>
 * SDK Exception 규약
 * <p>
 * SDKThrowable 에서 사용하는 예외 Code와 예외 Name의 공통 정의입니다.
 */
class SDKThrowableConstants {

	/**
	 * SDKThrowable 에서 사용 가능한 ErrorCode의 정의를 의미합니다
	 */
	static class Code {
		/**
		 * Zero marks a throwable whose code was never set. It is not tied to any exception class.
		 */
		static final int Undefined                       = 0;        // 코드 미설정
		static final int IllegalStateException           = 1;        // java.lang.IllegalStateException
		static final int IllegalArgumentException        = 2;        // java.lang.IllegalArgumentException
		static final int InvalidParameterException       = 3;        // java.security.InvalidParameterException
		static final int InvalidPropertiesFormatException = 4;       // java.util.InvalidPropertiesFormatException
		static final int UnsupportedOperationException   = 5;        // java.util.InvalidPropertiesFormatException
		static final int NullPointerException            = 6;        // java.lang.NullPointerException
		static final int Exception                       = 7;        // java.lang.Exception
		static final int IOException                     = 8;        // java.io.IOException
		static final int FileNotFoundException           = 9;        // java.io.FileNotFoundException
		static final int JSONException                   = 10;       // org.json.JSONException
		static final int NoSuchElementException          = 11;       // java.util.NoSuchElementException
		static final int SignatureException              = 12;       // java.security.SignatureException
		static final int NoSuchAlgorithmException        = 13;       // java.security.NoSuchAlgorithmException
		static final int UnsupportedEncodingException    = 14;       // java.io.UnsupportedEncodingException
		static final int InstantiationException          = 15;       // java.lang.InstantiationException
		static final int ExceptionInInitializerError     = 16;       // java.lang.ExceptionInInitializerError
		static final int RemoteException                 = 17;       // android.os.RemoteException
        static final int RuntimeException                = 18;       // java.lang.RuntimeException
        static final int SecurityException               = 19;       // java.lang.SecurityException

		/**
		 * SDK-specific codes start at 100, leaving a gap after the last platform exception code
		 * (19).
		 */
		static final int SDKVerify_IntegrityException    = 100;      // SDKVerify 시도 중 SDKVerify_IntegrityException
		static final int SDKVerify_InvalidDataException  = 101;      // SDKVerify 시도 중 SDKVerify_InvalidDataException
		static final int PatchRequiredException          = 102;      // Patch Required Exception
	}

	/**
	 * SDKThrowable 에서 Cause의 구분을 위하여 사용되는 Exception Name의 정의입니다.<br>
	 * Java 내부 Exception/Error의 Class Name을 포함합니다.
	 */
	static class Name {
		/**
		 * Each value is the runtime class name from Class.getName(), for example
		 * "java.lang.IllegalStateException".
		 */
		static final String IllegalStateException          = IllegalStateException.class.getName();
		static final String IllegalArgumentException       = IllegalArgumentException.class.getName();
		static final String InvalidParameterException      = InvalidParameterException.class.getName();
		static final String InvalidPropertiesFormatException = InvalidPropertiesFormatException.class.getName();
		static final String UnsupportedOperationException   = UnsupportedOperationException.class.getName();
		static final String NullPointerException           = NullPointerException.class.getName();
		static final String Exception                      = Exception.class.getName();
		static final String IOException                    = IOException.class.getName();
		static final String FileNotFoundException          = FileNotFoundException.class.getName();
		static final String JSONException                  = JSONException.class.getName();
		static final String NoSuchElementException         = NoSuchElementException.class.getName();
		static final String SignatureException             = SignatureException.class.getName();
		static final String NoSuchAlgorithmException       = NoSuchAlgorithmException.class.getName();
		static final String UnsupportedEncodingException   = UnsupportedEncodingException.class.getName();
		static final String InstantiationException         = InstantiationException.class.getName();
		static final String ExceptionInInitializerError    = ExceptionInInitializerError.class.getName();
		/**
		 * This name is written as a string literal, so it does not depend on a class reference to
		 * android.os.RemoteException.
		 */
		static final String RemoteException                = "android.os.RemoteException";
        static final String RuntimeException               = RuntimeException.class.getName();
        static final String SecurityException              = SecurityException.class.getName();

		/**
		 * These exceptions are nested classes, so getName() returns the binary form with '$', for
		 * example "com.telsarix.enginesdk.SDKVerify$IntegrityException" rather than a dotted name.
		 */
		static final String SDKVerify_IntegrityException   = com.telsarix.enginesdk.SDKVerify.IntegrityException.class.getName();
		static final String SDKVerify_InvalidDataException = com.telsarix.enginesdk.SDKVerify.InvalidDataException.class.getName();

		static final String PatchRequiredException         = PatchRequiredException.class.getName();
	}
}
