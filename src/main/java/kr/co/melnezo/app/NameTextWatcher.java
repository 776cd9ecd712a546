package kr.co.melnezo.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

/** Shows the name's "required" mark while the field is empty. */
public class NameTextWatcher implements TextWatcher {
    public final EBZSMOcrResultActivity activity;

    public NameTextWatcher(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.linear_name_required.setVisibility(s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
