package sam.myanycar.samsungFire.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortevia.xecure.crypto.SignEnvelopMgr;
import com.nortevia.xecureanysign.client.XNESMain;

import app.core.CertHelper;
import app.core.CryptoUtil;
import app.core.JsonUtil;
import sam.myanycar.samsungFire.NativeTitleActivity;
import sam.myanycar.samsungFire.R;

/**
 * The certificate screens' router: CertHelper starts it with CERT_MODE. Import goes to the import
 * screen, export/delete/sign open the certificate list in the matching mode; a sign request, once a
 * certificate and its password are chosen, is signed here and handed back to the page's screen.
 * Without a mode it shows the certificate menu.
 */
public class CertMainActivity extends NativeTitleActivity {
    public static final int LIST_REQUEST_CODE = 10;
    private static final String IMPORT_ACTIVITY = "sam.myanycar.samsungFire.cert.CertImportActivity";
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with CertHelper.
        CertHelper.addActivity(this);
        mode = getIntent().getStringExtra(CertHelper.CERT_MODE_KEY);
        if (CertHelper.IMPORT_MODE.equals(mode)) {
            // Import hands on the mo-to-mo flag, false when absent. The screen then finishes so
            // that back does not return to it.
            Intent intent = new Intent().setClassName(this, IMPORT_ACTIVITY);
            intent.putExtra(CertHelper.IMPORT_MO_TO_MO_MODE, getIntent().getBooleanExtra(CertHelper.IMPORT_MO_TO_MO_MODE, false));
            startActivity(intent);
            finish();
        } else if (CertHelper.EXPORT_MODE.equals(mode)) {
            openList(CertHelper.PKI_LIST_MODE_EXPORT);
        } else if (CertHelper.DELETE_MODE.equals(mode)) {
            openList(CertHelper.PKI_LIST_MODE_DELETE);
        } else if (CertHelper.NORMAL_MODE.equals(mode) || CertHelper.WEB_SIGN_MODE.equals(mode)) {
            openList(CertHelper.PKI_LIST_MODE_NORMAL);
        } else {
            // Any other mode, null included, shows the menu.
            setContentView(R.layout.cert_main_layout);
            setTitleText(getString(R.string.cert_actionbar_title_manager));
            findViewById(R.id.btn_cert_go_pc_to_mo).setOnClickListener(this);
            findViewById(R.id.btn_cert_go_mo_to_mo).setOnClickListener(this);
            findViewById(R.id.btn_cert_mainly_setting).setOnClickListener(this);
        }
    }

    private void openList(String listMode) {
        // The pending mode is set before the list starts. Clearing the selection means
        // hasSelectedCert reflects only a choice made in this list.
        CertHelper.setPendingMode(listMode);
        CertHelper.setSelectedCert(null);
        startActivityForResult(new Intent(this, CertManagerActivity.class), LIST_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cert_go_pc_to_mo:
                CertHelper.startImport(v, false);
                break;
            case R.id.btn_cert_go_mo_to_mo:
                CertHelper.startImport(v, true);
                break;
            case R.id.btn_cert_mainly_setting:
                startActivity(new Intent(this, CertMainlyUseActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the list's result is handled here.
        if (requestCode != LIST_REQUEST_CODE) {
            return;
        }
        // Signing happens only in normal or web-sign mode and only with a certificate chosen.
        // Export and delete pass the list's result through.
        if (resultCode == Activity.RESULT_OK && CertHelper.hasSelectedCert()
                && (CertHelper.NORMAL_MODE.equals(mode) || CertHelper.WEB_SIGN_MODE.equals(mode))) {
            String signed = sign();
            if (signed != null) {
                Intent result = new Intent();
                result.putExtra(CryptoUtil.unmaskText(""), CertHelper.getSignResult());
                result.putExtra(JsonUtil.xorDecode(""), signed);
                setResult(Activity.RESULT_OK, result);
            } else {
                // If signing gives null, the caller gets RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED);
            }
        } else {
            // Every result other than RESULT_OK becomes RESULT_CANCELED.
            setResult(resultCode == Activity.RESULT_OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }
        finish();
    }

    /** Signs the pending data with the chosen certificate and password; a URL-scheme request posts it back. */
    private String sign() {
        // The chosen certificate's value at VALUE_INDEX is used as the signer's DN.
        String dn = CertHelper.getSelectedCert().getValue(CertHelper.VALUE_INDEX);
        String signed = new SignEnvelopMgr().signDataCMS(hashCode(), "", 101, dn, app.core.NFilterHelper.getEmptyBytes(),
                app.core.NFilterHelper.getAesEncData(), CertHelper.getSignPayload(), 0);
        // The signature goes to the request's server only in web-sign mode with a pending request.
        // It is returned either way.
        if (signed != null && CertHelper.WEB_SIGN_MODE.equals(mode) && CertHelper.getSignRequest() != null) {
            new XNESMain(CertHelper.getSignRequest().getServerURL()).communicationSignedData(getPackageName(),
                    CertHelper.getSignRequest().getSessionID(), signed, CertHelper.getPendingUrl(), "", "");
        }
        return signed;
    }
}
