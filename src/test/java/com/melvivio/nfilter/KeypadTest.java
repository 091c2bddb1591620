package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.NFilterHelper;
import host.KeyServer;
import sam.myanycar.samsungFire.R;

/** The secure keypad from its SDK entry points and from the app's helper, against the key server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    private static KeyServer keyServer;
    private final List<NFilterTO> received = new ArrayList<>();
    /**
     * Collects every report the keypad makes; last() reads the newest.
     */
    private final NFilterOnClickListener listener = received::add;
    private Activity host;

    /** An activity that shows the app's password layout (with its character keypad) and the number keypads. */
    public static class HostActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            EditText field = new EditText(this);
            field.setId(View.generateViewId());
            content.addView(field);
            // All keypad layouts go into one activity so NFilter finds its key views by id in the
            // host.
            getLayoutInflater().inflate(R.layout.xecuresmart_view, content, true);
            getLayoutInflater().inflate(R.layout.nfilter_num_key_view, content, true);
            getLayoutInflater().inflate(R.layout.nfilter_num_serial_key_view, content, true);
            setContentView(content);
        }
    }

    @BeforeClass
    public static void startKeyServer() throws Exception {
        keyServer = KeyServer.start();
    }

    @AfterClass
    public static void stopKeyServer() {
        keyServer.stop();
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private NFilter keypad() {
        NFilter nFilter = new NFilter(host);
        nFilter.setFieldName("pin");
        nFilter.setOnClickListener(listener);
        return nFilter;
    }

    private NFilterTO last() {
        // Runs pending main-looper work first, so reports posted there are in the list before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the keypad reported", !received.isEmpty());
        return received.get(received.size() - 1);
    }

    /** The digit a key shows, from its key image's resource name. */
    private int digitOn(ImageButton key, String imagePrefix) {
        // The digit is read from the key's image, not from its id: with prefix "nf_np", an image
        // named "nf_np7" gives 7.
        int resId = shadowOf(key.getDrawable()).getCreatedFromResId();
        String name = host.getResources().getResourceEntryName(resId);
        assertTrue(name, name.startsWith(imagePrefix));
        return Integer.parseInt(name.substring(imagePrefix.length()));
    }

    /** The typed keys, from the plain data that the keypad keeps encrypted with its local key. */
    private static String plain(NFilterTO to) {
        // For keypads set up with setNoPadding and setPlainDataEnable; the other tests read plain
        // data with decrypt.
        return new String(NFilterUtils.getInstance().nSaferDecryptWithBase64(to.getPlainData()));
    }

    /** What the key server reads from the keypad's output. */
    private static String readBack(NFilterTO to, boolean digits) {
        return keyServer.read(to.getEncData(), to.getPlainLength(), digits);
    }

    @Test
    public void numberKeypadInActivityEncryptsTypedDigits() throws Exception {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        nFilter.setNoPadding(true);
        nFilter.setPlainDataEnable(true);
        nFilter.onViewNFilter(NFilter.KEYPADNUM);

        ImageButton first = host.findViewById(R.id.nf_key_np1);
        ImageButton third = host.findViewById(R.id.nf_key_np3);
        // Expected text is first and third key only: the second key is typed and then removed by
        // the delete.
        String typed = "" + digitOn(first, "nf_np") + digitOn(third, "nf_np");
        first.performClick();
        host.findViewById(R.id.nf_key_np2).performClick();
        host.findViewById(R.id.nf_np_fun_key_delete).performClick();
        third.performClick();

        NFilterTO to = last();
        assertEquals(2, to.getPlainLength());
        assertEquals("pin", new String(to.getFieldName()));
        assertEquals(typed, plain(to));
        // true reads the output as digits; the character keypad tests pass false.
        assertEquals(typed, readBack(to, true));
    }

    private static void tap(View key) {
        // Character keys are driven by touch down and up 50 ms apart, not performClick; the delete
        // keys still take a click.
        long now = android.os.SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void charKeypadInActivityPadsAndEncryptsTypedKeys() {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        nFilter.onViewNFilter(NFilter.KEYPADCHAR);

        View first = host.findViewById(R.id.nf_key_1);
        View third = host.findViewById(R.id.nf_key_13);
        // Expected characters come from the keys' content descriptions.
        String typed = "" + first.getContentDescription() + third.getContentDescription();
        tap(first);
        tap(host.findViewById(R.id.nf_key_12));
        host.findViewById(R.id.nf_fun_key_delete).performClick();
        tap(third);

        NFilterTO to = last();
        assertEquals(2, to.getPlainLength());
        assertEquals(typed, new String(NFilterUtils.getInstance().decrypt(to.getPlainData())));
        assertEquals(typed, readBack(to, false));
    }

    @Test
    public void serialKeypadTakesItsKeyFromTheKeyServer() {
        NFilter nFilter = keypad();
        nFilter.setXmlURL(keyServer.keyUrl());
        nFilter.setNoPadding(true);
        nFilter.setPlainDataEnable(true);
        nFilter.onViewNFilter(NFilter.KEYPADSERIALNUM);

        // The key has been fetched from the server before any key is pressed.
        assertTrue(keyServer.requests().contains("GET " + KeyServer.KEY_PATH));
        ImageButton key = null;
        // Takes the first of the 12 serial slots that is visible and shows an image; not every
        // slot shows a digit.
        for (int i = 1; i <= 12 && key == null; i++) {
            ImageButton candidate = host.findViewById(host.getResources().getIdentifier("nf_key_serial" + i, "id", host.getPackageName()));
            if (candidate.getVisibility() == View.VISIBLE && candidate.getDrawable() != null) {
                key = candidate;
            }
        }
        assertNotNull("a digit key shows", key);
        // One key pressed twice, then delete, then again: two of its digit remain.
        String typed = "" + digitOn(key, "nf_serial_num") + digitOn(key, "nf_serial_num");
        key.performClick();
        key.performClick();
        host.findViewById(R.id.nf_fun_serial_delete).performClick();
        key.performClick();

        NFilterTO to = last();
        assertEquals(2, to.getPlainLength());
        assertEquals(typed, plain(to));
        assertEquals(typed, readBack(to, true));
    }

    @Test
    public void dynamicNumberKeypadIsAViewForTheCaller() {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        // The dynamic form returns the keypad view instead of showing it; the caller attaches it,
        // here beside nf_num_view.
        View view = nFilter.onDynamicViewNFilter(NFilter.KEYPADNUM);
        ((LinearLayout) host.findViewById(R.id.nf_num_view).getParent()).addView(view);

        ImageButton key = view.findViewById(R.id.nf_key_np3);
        String typed = "" + digitOn(key, "nf_np");
        view.findViewById(R.id.nf_key_np4).performClick();
        view.findViewById(R.id.nf_np_fun_key_delete).performClick();
        key.performClick();

        NFilterTO to = last();
        // One digit is left after the delete removes the first.
        assertEquals(1, to.getPlainLength());
        assertEquals(typed, new String(NFilterUtils.getInstance().decrypt(to.getPlainData())));
        assertEquals(typed, readBack(to, true));
    }

    @Test
    public void dynamicCharKeypadKeepsTheRemainingKeysAfterADelete() {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        View view = nFilter.onDynamicViewNFilter(NFilter.KEYPADCHAR);
        ((LinearLayout) host.findViewById(R.id.nf_num_view).getParent()).addView(view);

        View first = view.findViewById(R.id.nf_key_1);
        View second = view.findViewById(R.id.nf_key_13);
        String typed = "" + first.getContentDescription() + second.getContentDescription();
        tap(first);
        tap(second);
        tap(view.findViewById(R.id.nf_key_12));
        // The delete removes the last tapped key, nf_key_12, leaving the two expected characters.
        view.findViewById(R.id.nf_fun_key_delete).performClick();

        NFilterTO to = last();
        assertEquals(2, to.getPlainLength());
        assertEquals(typed, readBack(to, false));
    }

    /** Starts the number keypad screen as onNFilter asks Android to, typing into it first when keys are given. */
    private NFilterNum numberScreen() {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        // onNFilter only asks Android to start the keypad screen; the started intent is picked up
        // below and built by hand.
        nFilter.onNFilter(null, NFilter.KEYPADNUM, 6, "PIN", "PIN", 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(NFilterNum.class.getName(), intent.getComponent().getClassName());
        NFilterNum screen = Robolectric.buildActivity(NFilterNum.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A result extra holds the keypad's public key and ciphertext (the extras' names are decoded at run time). */
    private static boolean carriesEncryptedOutput(Intent result) {
        Bundle extras = result.getExtras();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // A public key alone is 72 characters, so only a longer string can hold a key followed
            // by ciphertext.
            if (value instanceof String && ((String) value).length() > 72) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void numberKeypadScreenReturnsTheEncryptedInputOnOk() {
        NFilterNum screen = numberScreen();
        screen.findViewById(R.id.nf_key_np4).performClick();
        screen.findViewById(R.id.nf_num_ok).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(carriesEncryptedOutput(shadowOf(screen).getResultIntent()));
    }

    @Test
    public void numberKeypadScreenCancels() {
        NFilterNum screen = numberScreen();
        screen.findViewById(R.id.nf_num_cancel).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getExtras().toString().contains("110"));
    }

    @Test
    public void serialKeypadScreenReturnsTheEncryptedInputOnOk() {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        nFilter.onNFilter(null, NFilter.KEYPADSERIALNUM, 6, "Code", "Code", 8);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        NFilterSerialNum screen = Robolectric.buildActivity(NFilterSerialNum.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Presses all 12 serial slots so some digit is entered whatever the slots show.
        for (int i = 1; i <= 12; i++) {
            screen.findViewById(screen.getResources().getIdentifier("nf_key_serial" + i, "id", screen.getPackageName())).performClick();
        }
        screen.findViewById(R.id.nf_serial_num_ok).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(carriesEncryptedOutput(shadowOf(screen).getResultIntent()));
    }

    /** Starts the character keypad screen as onNFilter asks Android to. */
    private NFilterChar charScreen(NFilter nFilter) {
        nFilter.onNFilter(null, NFilter.KEYPADCHAR, 16, "PW", "PW", 9);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        NFilterChar screen = Robolectric.buildActivity(NFilterChar.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The character keypad screen (its OK stops in its own first log line, whose decoded length is negative: README). */
    @Test
    public void charKeypadScreenTakesKeysAndCancels() {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        NFilterChar screen = charScreen(nFilter);
        tap(screen.findViewById(R.id.nf_key_1));
        tap(screen.findViewById(R.id.nf_key_12));
        screen.findViewById(R.id.nf_fun_key_delete).performClick();

        assertEquals(1, ((EditText) screen.findViewById(R.id.nf_char_editText_new)).length());
        screen.findViewById(R.id.nf_char_cancel).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void charKeypadScreenWithOnlyALogoNameCancels() {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        // Only a resource name is given as logo; the screen must still open and cancel.
        nFilter.setCustomLogo("nf_np0");
        NFilterChar screen = charScreen(nFilter);
        screen.findViewById(R.id.nf_char_cancel).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void unreachableKeyServerClosesTheKeypadWithAnError() {
        NFilter nFilter = keypad();
        nFilter.setXmlURL(keyServer.keyUrl() + ".missing");
        nFilter.onViewNFilter(NFilter.KEYPADNUM);

        // A key URL that does not resolve ends the keypad with error 985 reported to the listener.
        assertEquals(985, last().getErrorCode());
    }

    @Test
    public void publicKeyMustBeSeventyTwoCharacters() {
        NFilter nFilter = keypad();
        try {
            // A 71-character key and an empty key are refused with different exceptions.
            nFilter.setPublicKey(keyServer.publicKey().substring(1));
            fail("a short key is refused");
        } catch (StringIndexOutOfBoundsException expected) {
        }
        try {
            nFilter.setPublicKey("");
            fail("an empty key is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void appKeypadStopsAtItsEmptyPublicKey() {
        EditText field = new EditText(host);
        try {
            NFilterHelper.initKeypad(host, field);
            fail("NFilterHelper.getPublicKey() is empty");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void localEncryptionWithoutKeypad() {
        NFilter nFilter = keypad();
        // The output is the 72-character public key followed by the ciphertext, split at 72 to
        // open it.
        String enc = nFilter.getLocalEncdata(keyServer.publicKey(), "char", "secret".getBytes());
        assertEquals("secret", new String(keyServer.open(enc.substring(0, 72), enc.substring(72))));

        // Without a key argument, the output is still read back by the key server as 2 digits.
        assertEquals("42", keyServer.read(nFilter.getLocalEncdata("num", "42".getBytes()), 2, true));
        // A null type yields an empty string.
        assertEquals("", nFilter.getLocalEncdata(null, "42".getBytes()));
    }
}
