package com.pririra.launcher.jsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pririra.util.RealPathUtil;
import com.pririra.util.ResourceUtil;

import app.talsaren.FinishHandler;

/**
 * Picks a photo for a web page: opens the image picker and returns the picked image's file path
 * (extra EXTRA_PATH) as its result; with no photo it says so and returns RESULT_CANCELED.
 */
public class PSActivity extends Activity {
    public static final String EXTRA_PATH = "path";
    private static final int REQUEST_PICK = 1;
    private static final int MSG_FINISH = 203;
    private final FinishHandler handler = new FinishHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            String title = getString(ResourceUtil.getIdentifier(this, "pririra_title_photo", "string"));
            startActivityForResult(Intent.createChooser(pick, title), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = RealPathUtil.getRealPath(this, data.getData());
        }
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
        } else {
            Toast.makeText(this, ResourceUtil.getIdentifier(this, "pririra_empty_photo", "string"), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        handler.sendEmptyMessage(MSG_FINISH);
    }
}
