package app.core;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melvivio.nfilter.NFilter;

public final class NFilterCharClickListener implements View.OnClickListener {
	public final Context context;

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager)this.context.getSystemService(BuildInfo.unmaskText(""));
		IBinder token = NFilterHelper.getEditText().getWindowToken();
		imm.hideSoftInputFromWindow(token, 0);
		if (NFilterHelper.getKeypad().isNFilterViewVisibility() == View.VISIBLE) {
			NFilterHelper.getKeypad().nFilterClose(View.GONE);
		}
		NFilterHelper.getEditText().setText("");

		NFilterHelper.getKeypad().setFieldName("_editText");
		NFilterHelper.getKeypad().setOnClickListener(new NFilterCharClickHandler(this));
		NFilterHelper.getKeypad().onViewNFilter(NFilter.KEYPADCHAR);
	}

	public NFilterCharClickListener(Context context) {
		this.context = context;
	}
}
