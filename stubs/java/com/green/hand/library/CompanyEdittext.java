package com.green.hand.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanmerix.bluetoothmeasure.R;

/**
 * Stand-in for an edit-text-with-unit widget: a number field whose text keeps the unit from the
 * XML attribute unitText after the number. Empty input gives "", "5.6" gives "5.6" + unit and a
 * lone dot "." + unit. Only digits and dots are kept before the unit (the units have neither),
 * and the cursor stays in front of the unit.
 */
public class CompanyEdittext extends AppCompatEditText {
    private final String unit;
    private boolean updating;

    public CompanyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompanyEdittext);
        String u = a.getString(R.styleable.CompanyEdittext_unitText);
        a.recycle();
        unit = u == null ? "" : u;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating || unit.isEmpty()) {
                    return;
                }
                String text = s.toString();
                String number = text.replaceAll("[^0-9.]", "");
                String wanted = number.isEmpty() ? "" : number + unit;
                if (!wanted.equals(text)) {
                    int cursor = Math.max(0, Selection.getSelectionEnd(s));
                    int kept = text.substring(0, Math.min(cursor, text.length())).replaceAll("[^0-9.]", "").length();
                    updating = true;
                    s.replace(0, s.length(), wanted);
                    updating = false;
                    Selection.setSelection(s, Math.min(kept, number.length()));
                }
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor too, before unit is set.
        if (unit == null || unit.isEmpty() || getText() == null || !getText().toString().endsWith(unit)) {
            return;
        }
        int max = getText().length() - unit.length();
        if (selStart > max || selEnd > max) {
            setSelection(Math.min(selStart, max), Math.min(selEnd, max));
        }
    }
}
