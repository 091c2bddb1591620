package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFAESEncryptor;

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
    private final NFilterOnClickListener listener = received::add;
    private Activity host;

    /** An activity whose layout holds the in-activity keypads, as a screen that uses them would. */
    public static class HostActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            EditText field = new EditText(this);
            field.setId(View.generateViewId());
            content.addView(field);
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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the keypad reported", !received.isEmpty());
        return received.get(received.size() - 1);
    }

    /** The digit a key shows, from its key image's resource name. */
    private int digitOn(ImageButton key, String imagePrefix) {
        int resId = shadowOf(key.getDrawable()).getCreatedFromResId();
        String name = host.getResources().getResourceEntryName(resId);
        assertTrue(name, name.startsWith(imagePrefix));
        return Integer.parseInt(name.substring(imagePrefix.length()));
    }

    /** The plain input, from the AES output with the key the keypad derives from the server key. */
    private static String aesPlain(NFilterTO to) throws Exception {
        NFAESEncryptor aes = NFAESEncryptor.getInstance();
        byte[] key = aes.hexToByteArray(aes.getAESKey(NFilter.COWORKER_CODE, keyServer.publicKey()));
        return aes.decrypt(key, to.getAESEncData().getBytes());
    }

    @Test
    public void numberKeypadInActivityEncryptsTypedDigits() throws Exception {
        NFilter nFilter = keypad();
        nFilter.setPublicKey(keyServer.publicKey());
        nFilter.setNoPadding(true);
        nFilter.onViewNFilter(NFilter.KEYPADNUM);

        ImageButton first = host.findViewById(R.id.nf_key_np1);
        ImageButton second = host.findViewById(R.id.nf_key_np2);
        String typed = "" + digitOn(first, "nf_np") + digitOn(second, "nf_np");
        first.performClick();
        second.performClick();

        NFilterTO to = last();
        assertEquals(2, to.getPlainLength());
        assertEquals("pin", new String(to.getFieldName()));
        assertEquals(typed, aesPlain(to));
        String enc = to.getEncData();
        byte[] clickData = keyServer.open(enc.substring(0, 72), enc.substring(72));
        assertTrue(new String(clickData), new String(clickData).matches("[0-9]+"));
    }
}
