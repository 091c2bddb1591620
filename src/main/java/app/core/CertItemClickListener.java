package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.nortevia.xecure.util.XDetailData;

import sam.myanycar.samsungFire.cert.CertMainlyUseActivity;

public class CertItemClickListener implements AdapterView.OnItemClickListener
{
    public final CertMainlyUseActivity mainlyUseActivity;

    public CertItemClickListener(CertMainlyUseActivity mainlyUseActivity)
    {
        this.mainlyUseActivity = mainlyUseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        if (view != null)
        {
            CertHelper.setResultCode(index);
            mainlyUseActivity.selectedCert = (XDetailData) mainlyUseActivity.certListAdapter.getItem(index);
            mainlyUseActivity.certListAdapter.notifyDataSetChanged();
        }
    }
}
