/*
 * Attaches a secure on-screen keypad to one EditText at a time, keeping the keypad, the field and
 * the latest keypad result in static fields that all methods share. initShortKeypad or initKeypad
 * must run first: each builds a new keypad, clears the previous result and sets a click listener
 * on the field. Keypad callbacks then go to onFilterEvent or applyFilterResult, which store the
 * result and show masked text in the field, and the getters read that stored result back.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterHelper {
	private static NFilter keypad;
	private static EditText editText;
	/**
	 * Latest non-focus keypad event; null until one arrives, and set back to null by each init
	 * call.
	 */
	private static NFilterTO lastResult;
	private static final String EMPTY_STRING = "";
	private static final int maxLengthLong = 40;
	private static final String editTextFieldName = "_editText";
	private static String replacement = "";

	/**
	 * view must be an EditText or the cast throws; this setup caps input at 6 characters and waits
	 * for the user to tap the field.
	 */
	private static void configureShortKeypad(Context context, View view) {
		keypad = null;
		keypad = new NFilter(context);
		lastResult = null;

		keypad.setParentViewClickable(true);	// 부모가 ScrollView인 경우
		keypad.setBottomDoneButtonVisible(false);
		keypad.setNoPadding(false);		// 9-key 버튼 유무. true: 없음. false: 있음
		keypad.setPlainDataEnable(false);
		keypad.setMaxLength(6);
		keypad.setViewTopLayoutable(false);
		keypad.setPublicKey(getPublicKey());

		editText = (EditText) view;
		editText.setOnClickListener(new NFilterClickListener());
	}
	
	/**
	 * Encodes the stored AES ciphertext with the platform default charset; returns null when no
	 * result is stored.
	 */
	public static byte[] getEncDataBytes() {
		return NFilterHelper.getAesEncData() == null ? null : NFilterHelper.getAesEncData().getBytes();
	}

	/**
	 * Next, previous and done focus events only close the keypad; every other event is handled as
	 * a key-input result.
	 */
	public static void onFilterEvent(NFilterTO event) {
		if (event.getFocus() == NFilter.NEXTFOCUS) {
			if (new String(event.getFieldName()).equals(DateHelper.unscramble(""))) {
			} else if (new String(event.getFieldName()).equals(editTextFieldName)) {
			}
			keypad.nFilterClose(View.GONE);
		} else if (event.getFocus() == NFilter.PREFOCUS) {
			if (new String(event.getFieldName()).equals(DateHelper.unscramble(""))) {
			} else if (new String(event.getFieldName()).equals(editTextFieldName)) {
			}
			keypad.nFilterClose(View.GONE);
		} else if (event.getFocus() == NFilter.DONEFOCUS) {
			if (new String(event.getFieldName()).equals(DateHelper.unscramble(""))) {
			} else if (new String(event.getFieldName()).equals(editTextFieldName)) {
			}
			keypad.nFilterClose(View.GONE);
		} else {
			lastResult = event;
			if (event.getPlainLength() > 0) {
				if (new String(event.getFieldName()).equals(editTextFieldName)) {

					// The field shows the keypad's dummy text after the pattern replacement, never
					// the plain input.
					String dummyData = event.getDummyData().toString().replaceAll(DateHelper.unscramble(""), replacement);
					editText.setText(dummyData);

					String encryptData = event.getEncData();
					int plainlength = event.getPlainLength();
					event.getDummyData();
					event.getPlainNormalData();
					String plainData = event.getPlainData();
					byte[] decPlainData = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);

					// Reaching 6 input characters closes the keypad automatically, which matches
					// the short keypad's length cap.
					if (event.getPlainLength() >= 6) {
						keypad.nFilterClose(View.GONE);
					}
				}
			} else {
				if (new String(event.getFieldName()).equals(editTextFieldName)) {
					// 실제 폼필드에 데이터를 삭제함.
					editText.setText(EMPTY_STRING);
				}
			}
			
		}
	}
	
	/**
	 * Encodes EMPTY_STRING and returns null instead of throwing if encoding fails.
	 */
	public static byte[] getEmptyBytes() {
		byte[] bytes = null;
		try {
			bytes = EMPTY_STRING.getBytes();
		} catch (Exception e) {
			bytes = null;
		}
		return bytes;
	}
	
	public static void initShortKeypad(Context context, View view) {
		configureShortKeypad(context, view);
	}

	/**
	 * Same setup as the short keypad, but it allows 40 characters and uses a different click
	 * listener.
	 */
	private static void configureKeypad(Context context, View view) {
		keypad = null;
		keypad = new NFilter(context);
		lastResult = null;

		keypad.setParentViewClickable(true);	// 부모가 ScrollView인 경우
		keypad.setBottomDoneButtonVisible(false);
		keypad.setNoPadding(false);		// 9-key 버튼 유무. true: 없음. false: 있음
		keypad.setPlainDataEnable(false);
		keypad.setMaxLength(maxLengthLong);
		keypad.setViewTopLayoutable(false);
		keypad.setPublicKey(getPublicKey());

		editText = (EditText) view;
		editText.setOnClickListener(new NFilterCharClickListener(context));
		// callOnClick exists from API level 15, so on those devices the listener fires at once
		// instead of waiting for a tap.
		if (android.os.Build.VERSION.SDK_INT >= 15) {
			editText.callOnClick();
		}
	}

	public static String getPublicKey() {
		return "";
	}

	public static EditText getEditText() {
		return editText;
	}

	public static NFilter getKeypad() {
		return keypad;
	}

	public static void reset() {
	}

	/**
	 * Returns 0 before any result is stored.
	 */
	public static int getPlainLength() {
		return lastResult == null ? 0 : lastResult.getPlainLength();
	}

	public static void initKeypad(Context context, View view) {
		configureKeypad(context, view);
	}

	public static String getAesEncData() {
		return lastResult == null ? null : lastResult.getAESEncData();
	}

	/**
	 * Requires a stored result: before any keypad input lastResult is null, and this throws
	 * NullPointerException.
	 */
	public static byte[] decryptPlainData() {
		return NFilterUtils.getInstance().nSaferDecryptWithBase64(
				lastResult.getPlainData());
	}
	
	/**
	 * Same field update as the input branch of onFilterEvent, without the focus handling or the
	 * automatic close at 6 characters.
	 */
	public static void applyFilterResult(NFilterTO event) {
		lastResult = event;
		if (event.getPlainLength() > 0) {
			if (new String(event.getFieldName()).equals(editTextFieldName)) {
				String dummyData = event.getDummyData().toString().replaceAll(DateHelper.unscramble(""), replacement);
				editText.setText(dummyData);
			}
		} else {	// 실제 폼필드에 데이터를 삭제함.
			if (new String(event.getFieldName()).equals(editTextFieldName)) {
				editText.setText(EMPTY_STRING);
			}
		}
	}

	public static NFilterTO getLastResult() {
		return lastResult;
	}
}
