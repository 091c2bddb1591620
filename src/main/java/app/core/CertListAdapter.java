/*
 * An adapter for a certificate list. Each constructor first regroups the given entries: types 0
 * and 1 come first and type 2 after, each group sorted by subject, and entries of any other type
 * are left out. getView fills one row, picks an icon from the same type test and marks the row
 * that matches CertHelper's result code. Outside delete mode it also disables the rows whose icon
 * is the public one.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevia.xecure.anysign.Constants;
import com.nortevia.xecure.util.XDetailData;

import java.util.ArrayList;
import java.util.Collections;

import sam.myanycar.samsungFire.R;

public class CertListAdapter extends BaseAdapter {
    /**
     * Replaced in each constructor; a null list passes through sortByType unchanged, so items is
     * then null.
     */
    private ArrayList<XDetailData> items = new ArrayList();
    private Context context = null;
    /**
     * Static, so it is shared by every adapter, and the most recently built adapter sets it: 10
     * from the two-argument constructor, or the given mode from the other.
     */
    public static int currentMode = 0;
    public static final int DEFAULT_SORT_MODE = 10;
    public static final int VIEW_TYPE_ACTIVE = 11;

    public CertListAdapter(Context context, ArrayList<XDetailData> list) {
        this.context = context;

        // 인증서 목록을 유형별로 정렬
        list = this.sortByType(list);

        this.items = list;
        currentMode = DEFAULT_SORT_MODE; // 10
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public CertListAdapter(Context context, ArrayList<XDetailData> list, int mode) {
        this.context = context;

        // 인증서 목록을 유형별로 정렬
        list = this.sortByType(list);

        this.items = list;
        currentMode = mode;
    }

    private ArrayList sortByType(ArrayList<XDetailData> list) {
        if (list != null) {
            ArrayList targetData = new ArrayList();// 결과 값
            // 인증서 데이터 분리
            ArrayList birthList = new ArrayList();
            ArrayList businessList = new ArrayList();

            for (XDetailData data : list) {
                String value = data.getValue(0);
                // Starts at a value that no case of the second switch matches, so a type string
                // other than the three recognised ones puts the entry in neither group and drops
                // it from the result.
                char typeIndex = 65535;
                // The hash only narrows the choice to one candidate; equals then decides, so an
                // unrelated string with a matching hash is still rejected.
                switch (value.hashCode()) {
                    case 49:
                        if (value.equals(WakeLockUtil.unscramble(""))) {
                            typeIndex = 1;
                        }
                        break;
                    case 48:
                        if (value.equals(Constants.c(""))) {
                            typeIndex = 0;
                        }
                        break;
                    case 50:
                        if (value.equals(Constants.c(""))) {
                            typeIndex = 2;
                        }
                        break;
                }
                // Types 0 and 1 share the first group; type 2 forms the second.
                switch (typeIndex) {
                    case 0:
                    case 1:
                        birthList.add(data);
                        break;
                    case 2:
                        businessList.add(data);
                        break;
                }
            }
            DetailComparator detailComparator = new DetailComparator(this);
            // DetailComparator orders by subject text, and Collections.sort is stable, so entries
            // with equal subjects keep their input order within a group.
            Collections.sort(birthList, detailComparator);
            Collections.sort(businessList, detailComparator);
            // First group, then second: input [B type 2 "Kim", A type 0 "Lee", C type 1 "Ahn"]
            // becomes [C "Ahn", A "Lee", B "Kim"].
            targetData.addAll(birthList);
            targetData.addAll(businessList);
            list = targetData;
        }
        return list;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // Reuses the recycled row when one is given and inflates cert_list_item only when there is
        // none.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(WakeLockUtil.unscramble(""))).inflate(R.layout.cert_list_item, viewGroup, false);
        }
        TextView name = (TextView) view.findViewById(R.id.cert_subject);
        TextView register = (TextView) view.findViewById(R.id.cert_register);
        TextView memo = (TextView) view.findViewById(R.id.cert_memo);
        TextView type = (TextView) view.findViewById(R.id.cert_type);
        ImageView image = (ImageView) view.findViewById(R.id.cert_img);
        RelativeLayout rl_type = (RelativeLayout) view.findViewById(R.id.cert_type_layout);
        RelativeLayout rl_noti = (RelativeLayout) view.findViewById(R.id.cert_layout_noti_moToMo);
        // Hides both layouts first so a recycled row does not keep the previous row's layout, then
        // shows exactly one, chosen by CertHelper.isMoToMoMode.
        rl_type.setVisibility(View.GONE);
        rl_noti.setVisibility(View.GONE);
        if (CertHelper.isMoToMoMode()) {
            rl_noti.setVisibility(View.VISIBLE);
        } else {
            rl_type.setVisibility(View.VISIBLE);
        }
        XDetailData detailData = this.items.get(position);
        String subject = CertHelper.extractSubjectValue(detailData);
        // 인증서 정보 추출
        String value1 = detailData.getValue(1);
        String value3 = detailData.getValue(3);
        String value4 = detailData.getValue(4);
        String subjectTail = CertHelper.extractSubjectTail(detailData);
        int iIcon = R.drawable.cert_upd_public;

        // Repeats the type test from sortByType; an unmatched type keeps the default public icon,
        // the same icon as type 2.
        String type_value = detailData.getValue(0);
        char charType = 65535;
        switch (type_value.hashCode()) {
            case 49:
                if (type_value.equals(WakeLockUtil.unscramble(""))) {
                    charType = 1;
                }
                break;
            case 48:
                if (type_value.equals(Constants.c(""))) {
                    charType = 0;
                }
                break;
            case 50:
                if (type_value.equals(Constants.c(""))) {
                    charType = 2;
                }
                break;
        }
        switch (charType) {
            case 0:
                iIcon = R.drawable.cert_upd_cpubli;
                break;
            case 1:
                iIcon = R.drawable.cert_upd_fpubli;
                break;
            case 2:
                iIcon = R.drawable.cert_upd_public;
                break;
        }

        name.setText(subject);
        register.setText(value1 + WakeLockUtil.unscramble("") + value3);

        image.setImageResource(iIcon);
        type.setText(subjectTail);
        memo.setText(value4);
        TextView detail = (TextView) view.findViewById(R.id.cert_detatil_print);
        // The inflated root must be a LinearLayout whose first child is the visual row; the state
        // flags below are set on both the root and that child.
        LinearLayout item = (LinearLayout) view;
        View firstChild = item.getChildAt(0);
        // Every flag is reset on each call because recycled views carry the previous row's
        // enabled, pressed, selected and clickable state.
        view.setEnabled(true);
        view.setPressed(true);
        firstChild.setEnabled(true);
        firstChild.setPressed(true);
        view.setSelected(false);
        firstChild.setSelected(false);
        view.setClickable(false);
        firstChild.setClickable(false);
        detail.setText(detailData.toString());
        // 선택된 항목 표시
        if (CertHelper.getResultCode() != -1 && position == CertHelper.getResultCode()) {
            firstChild.setSelected(true);
        }

        // 삭제 모드가 아니면 cert_upd_public 아이콘 항목은 비활성화
        if (!CertHelper.getPendingMode().equals("CERT_PKI_LIST_MODE_DELETE") && iIcon == R.drawable.cert_upd_public) {
            view.setEnabled(false);
            view.setPressed(false);
            firstChild.setEnabled(false);
            firstChild.setPressed(false);
            view.setSelected(false);
            firstChild.setSelected(false);
            view.setClickable(true);
            firstChild.setClickable(true);
        }
        return view;
    }
}
