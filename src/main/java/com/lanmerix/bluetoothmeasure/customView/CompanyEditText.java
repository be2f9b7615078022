package com.lanmerix.bluetoothmeasure.customView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text whose content always ends with a unit suffix (单位), set by setCeText. With unit "kg",
 * typing "65" shows "65kg" and getText() returns "65kg"; an empty field stays "" so the hint shows.
 * The cursor is kept in front of the unit.
 */
public class CompanyEditText extends AppCompatEditText {
    private String ce = "";
    private boolean updating = false;

    public CompanyEditText(Context context) {
        this(context, null);
    }

    public CompanyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CompanyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyUnit();
            }
        });
    }

    /**
     * Sets the unit shown after the text; null counts as no unit.
     */
    public void setCeText(String ce) {
        String old = this.ce;
        this.ce = ce == null ? "" : ce;
        String text = getText() == null ? "" : getText().toString();
        // Drop the old unit first so the body is re-suffixed with the new one.
        if (!old.isEmpty() && text.endsWith(old)) {
            updating = true;
            setText(text.substring(0, text.length() - old.length()));
            updating = false;
        }
        applyUnit();
    }

    private void applyUnit() {
        if (updating || ce == null || ce.isEmpty() || getText() == null) return;
        String text = getText().toString();
        String body = text.endsWith(ce) ? text.substring(0, text.length() - ce.length()) : text;
        String wanted = body.isEmpty() ? "" : body + ce;
        if (!wanted.equals(text)) {
            updating = true;
            setText(wanted);
            updating = false;
            // setText moves the cursor, so put it back at the end of the typed text.
            setSelection(body.length());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor before ce is set.
        if (ce == null || ce.isEmpty() || getText() == null || !getText().toString().endsWith(ce)) return;
        int max = getText().length() - ce.length();
        if (selStart > max || selEnd > max) setSelection(Math.min(selStart, max), Math.min(selEnd, max));
    }
}
