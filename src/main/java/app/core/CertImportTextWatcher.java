package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertImportTextWatcher implements TextWatcher {
    public final CertImportActivity importActivity;

    public CertImportTextWatcher(CertImportActivity certImporActivity) {
        importActivity = certImporActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) // When the text on the password edit text fields change.
    {
        if (CertImportActivity.getFirstPasswordField(importActivity).getText().length() == 4) // Length is 4 -- > shift the focus to next edit-text field.
            CertImportActivity.getSecondPasswordField(importActivity).requestFocus();

        CertImportActivity.updateButtonState(importActivity); // Change the button state (enabled/disabled) when the user enters characters into the password fields.
    }

}
