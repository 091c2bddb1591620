package app.core;

import android.view.View;

public class HideViewListener implements View.OnClickListener {

    public final ResultHandler view;

    public HideViewListener(ResultHandler view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}
