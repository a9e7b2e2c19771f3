/*
 * Changes an EditText's input filters. Both methods read the field's current filters, build a new
 * list and set it back, so rules that were already on the field stay in effect.
 */
package com.syratix.wzcx.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditTextUtils {

    /** Limits the length, keeping the field's other input rules. */
    public static void setMaxLength(EditText editText, int maxLength) {
        // Copies every filter except a LengthFilter, so after repeated calls only the limit from
        // the last call applies.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : editText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /** Plate, engine and frame numbers: letters and digits only, in capitals. */
    public static void setInputRules(EditText editText) {
        // Keeps every existing filter, length limits included. A second call adds the caps and
        // character filters again.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(new InputFilter.AllCaps());
        filters.add(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                        kept.append(c);
                    }
                }
                // Returning null tells Android to accept the typed text as is; otherwise the kept
                // text replaces it. Example: pasting "A-12 b" gives "A12b". AllCaps comes earlier
                // in the list and runs first, so that letter then arrives as "B".
                return kept.length() == end - start ? null : kept;
            }
        });
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
