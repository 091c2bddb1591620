/*
 * A Comparator that orders certificate entries by the subject text from CertHelper, using
 * String.compareTo, which is case-sensitive and compares UTF-16 code units.
 */
package app.core;

import com.nortevia.xecure.util.XDetailData;

import java.util.Comparator;

public class DetailComparator implements Comparator<XDetailData> {
    public final CertListAdapter adapter;

    DetailComparator(CertListAdapter certListAdapter) {
        this.adapter = certListAdapter;
    }

    @Override
    public int compare(XDetailData data1, XDetailData data2) {
        return CertHelper.extractSubjectValue(data1).compareTo(CertHelper.extractSubjectValue(data2));
    }
}
