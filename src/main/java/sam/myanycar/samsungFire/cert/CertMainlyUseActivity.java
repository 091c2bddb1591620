package sam.myanycar.samsungFire.cert;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nortevia.xecure.util.XDetailData;

import app.core.CertHelper;
import app.core.CertItemClickListener;
import app.core.CertListAdapter;
import sam.myanycar.samsungFire.NativeTitleActivity;
import sam.myanycar.samsungFire.R;

/** Chooses the default ("mainly used") certificate: the stored one is pre-selected, save stores the choice. */
public class CertMainlyUseActivity extends NativeTitleActivity {
    public CertListAdapter certListAdapter;
    public XDetailData selectedCert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_mainly_use_layout);
        setTitleText(getString(R.string.cert_actionbar_title_mainuse));
        // The list mode is set before the certificates are loaded into the adapter.
        CertHelper.setPendingMode(CertHelper.PKI_LIST_MODE_NORMAL);
        // Reset before selectCertInList, so a stale index is never read. -1 afterwards means no
        // entry was pre-selected.
        CertHelper.resetResultCode();
        certListAdapter = new CertListAdapter(this, CertHelper.loadCerts());
        CertHelper.selectCertInList(certListAdapter);
        if (CertHelper.getResultCode() != -1) {
            selectedCert = (XDetailData) certListAdapter.getItem(CertHelper.getResultCode());
        }
        ListView listView = findViewById(R.id.CertListView);
        listView.setAdapter(certListAdapter);
        listView.setOnItemClickListener(new CertItemClickListener(this));
        findViewById(R.id.btn_cert_save_ok).setOnClickListener(this);
        findViewById(R.id.btn_cert_save_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Save does nothing until a certificate is selected, and the screen stays open.
        if (v.getId() == R.id.btn_cert_save_ok && selectedCert != null) {
            CertHelper.saveCertValue(selectedCert);
            finish();
        } else if (v.getId() == R.id.btn_cert_save_cancel) {
            finish();
        }
    }
}
