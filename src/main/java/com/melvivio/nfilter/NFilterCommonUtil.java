package com.melvivio.nfilter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Vector;

/**
 * The base of every keypad util: the settings copied from the NFilterViewTO, the listeners, the
 * key agreement (init_nsafer), the repeat-delete handler and the lookups by resource name.
 */
public abstract class NFilterCommonUtil {

	/**
	 * Names must match Android resource type names, because t.name() is passed straight to
	 * getIdentifier.
	 */
	public enum type {
		drawable, id, layout, string, dimen, color
	}

	/** Repeat interval of a held delete key, in ms. */
	private static final int REPEAT_DELETE_DELAY = 100;

	Context context;
	Activity activity;
	Resources resources;
	String defPackage;
	NFilterViewTO nFilterViewTO;
	ImageButton[] keyButton;
	NFilterIP nFilterIP;

	boolean backgroundClickable;
	boolean BackgroundClickClose;
	boolean viewTopLayoutable;
	boolean bottomDoneButtonVisible;
	boolean bottomReplaceButtonVisible;
	boolean bottomDeleteButtonVisible;
	HashMap<Integer, String> foregroundDrawableNameSet;
	String backgroundDrawableName;

	Vector<NFilterOnClickListener> listeners = new Vector<NFilterOnClickListener>();
	private final SecureRandom random = new SecureRandom();

	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 is a held delete key. Each message deletes one character and schedules the
			// next, on the main thread, until resetWithOutViewClear removes it.
			if (msg.what == 0) {
				remove();
				sendEmptyMessageDelayed(0, REPEAT_DELETE_DELAY);
			}
		}
	};

	public NFilterCommonUtil(Context context, NFilterViewTO nFilterViewTO) {
		this(context, null, nFilterViewTO);
	}

	public NFilterCommonUtil(Context context, String packageName, NFilterViewTO nFilterViewTO) {
		this.context = context;
		// The context must be an Activity; any other context throws ClassCastException here.
		this.activity = (Activity) context;
		this.resources = context.getResources();
		// Resource names are resolved in packageName when it is given, else in the app's own
		// package.
		this.defPackage = packageName != null ? packageName : context.getPackageName();
		this.nFilterViewTO = nFilterViewTO;
		this.backgroundClickable = nFilterViewTO.isBackgroundClickable();
		this.BackgroundClickClose = nFilterViewTO.isBackgroundClickClose();
		this.viewTopLayoutable = nFilterViewTO.isViewTopLayoutable();
		this.bottomDoneButtonVisible = nFilterViewTO.isBottomDoneButtonVisible();
		this.bottomReplaceButtonVisible = nFilterViewTO.isBottomReplaceButtonVisible();
		this.bottomDeleteButtonVisible = nFilterViewTO.isBottomDeleteButtonVisible();
		this.foregroundDrawableNameSet = nFilterViewTO.getForegroundImageSet();
		this.backgroundDrawableName = nFilterViewTO.getBackgroundDrawableName();
	}

	public abstract boolean getResource(DisplaySizeManager displaySizeManager);

	public abstract void configurationChanged(DisplaySizeManager displaySizeManager);

	/** Input buffers are the subclass's; a keypad without its own reset keeps them. */
	public void resetData() {
	}

	public void resetWithViewClear() {
		if (keyButton != null) {
			for (int i = 0; i < keyButton.length; i++) {
				resetView(keyButton[i]);
			}
		}
		// Key views are cleared first; then the repeat-delete stops and the key agreement is
		// dropped.
		resetWithOutViewClear();
	}

	protected abstract void remove();

	/**
	 * Agrees on the session key with the server key (fetched from the key XML address when one is
	 * set, else the public key given), as NFilter.buildEncryptedData does. Closes the keypad with an
	 * error code when there is no key.
	 */
	boolean init_nsafer() {
		nFilterIP = new NFilterIP(activity);
		String xmlUrl = nFilterViewTO.getServerXMLPublickKey();
		if (xmlUrl != null && xmlUrl.length() > 0) {
			// Error 985 means the key from the XML address failed; error 990 means no public key
			// was given.
			if (!nFilterIP.ECDHProtocol(xmlUrl)) {
				close(985);
				return false;
			}
		} else {
			byte[] key = nFilterViewTO.getServerPublickKey();
			if (key == null || key.length == 0) {
				close(990);
				return false;
			}
			// Bytes become text in the platform charset, which is UTF-8 on Android.
			nFilterIP.setServerPublicKey(new String(key));
		}
		nFilterIP.Rensponder();
		return true;
	}

	/** Tells the listeners of an error (also before nFilterAddListener has run) and hides the keypad. */
	void close(int errorCode) {
		// Registering here lets an error raised before setup still reach the listener. The
		// contains() check prevents adding it twice.
		nFilterAddListener();
		NFilterTO to = new NFilterTO();
		to.setFieldName(nFilterViewTO.getFieldName());
		to.setKeyPadType(nFilterViewTO.getKeypadType());
		to.setErrorCode(errorCode);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.elementAt(i).onNFilterClick(to);
		}
		if (nFilterViewTO.getView() != null) {
			nFilterViewTO.getView().setVisibility(View.GONE);
		}
	}

	public void nFilterAddListener() {
		NFilterOnClickListener listener = nFilterViewTO.getnFilterOnClickListener();
		// Falls back to the activity itself when it implements the listener.
		if (listener == null && context instanceof NFilterOnClickListener) {
			listener = (NFilterOnClickListener) context;
		}
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener() {
		listeners.removeAllElements();
	}

	public void resetWithOutViewClear() {
		mHandler.removeMessages(0);
		if (nFilterIP != null) {
			nFilterIP = null;
		}
	}

	View findViewById(int id) {
		View root = nFilterViewTO.getView();
		View found = root != null ? root.findViewById(id) : null;
		// Searches the keypad's view first and then the whole activity, so ids outside the
		// container still resolve.
		return found != null ? found : activity.findViewById(id);
	}

	View findViewById(String idName) {
		return findViewById(getIdentifier(idName, type.id));
	}

	int getIdentifier(String name, type t) {
		if (name == null || name.length() == 0) {
			// 0 is the "not found" id, the same value getIdentifier returns.
			return 0;
		}
		return resources.getIdentifier(name, t.name(), defPackage);
	}

	/** The AES key of the AES output: from the institution code and the server public key. */
	byte[] AESKeyGenerator(String serverPublicKey) throws Exception {
		NFAESEncryptor aes = NFAESEncryptor.getInstance();
		return aes.hexToByteArray(aes.getAESKey(NFilter.COWORKER_CODE, serverPublicKey));
	}

	/** Height of the function row above the keys: a key's height plus the padding. */
	int funKeyTOPHeight(DisplaySizeManager displaySizeManager, int rows, int padding) {
		// rows is not read; the height is one key plus the padding.
		return displaySizeManager.getBtnHeight() + padding;
	}

	/** A decoy key shown pressed instead of the pressed one (another of the count keys). */
	int getFakeIndex(int count, int pressed) {
		// With fewer than two keys there is no other key to show, so the pressed index comes back.
		if (count < 2) {
			return pressed;
		}
		int index = random.nextInt(count - 1);
		// Draws from count - 1 values and skips over pressed, so the result is never the pressed
		// key. Example: count 4 and pressed 1 map draws 0, 1, 2 to 0, 2, 3.
		return index >= pressed ? index + 1 : index;
	}

	byte[] getOnlyDigit(String text) {
		StringBuilder digits = new StringBuilder();
		for (int i = 0; text != null && i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				digits.append(c);
			}
		}
		// Only ASCII 0-9 are kept, one byte each. A null text gives an empty array.
		return digits.toString().getBytes();
	}

	String readFromClipboard(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Returns null when the service is missing, there is no clip, or the clip has no items.
		if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
			return null;
		}
		ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
		// coerceToText also turns a URI or an intent item into text.
		CharSequence text = item.coerceToText(context);
		return text != null ? text.toString() : null;
	}

	void resetView(View view) {
		if (view == null) {
			return;
		}
		// Drops listeners and images so the key no longer holds the keypad or its drawables.
		view.setOnClickListener(null);
		view.setOnTouchListener(null);
		view.setOnLongClickListener(null);
		view.setBackground(null);
		if (view instanceof ImageButton) {
			((ImageButton) view).setImageDrawable(null);
		}
	}
}
