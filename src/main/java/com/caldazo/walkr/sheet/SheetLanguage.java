/*
 * Sheet for choosing a language. It keeps the current language string, a selection action and an
 * initially empty HashMap, and it inflates the language layout. Callers reach the action through
 * getOnSelect without depending on its concrete type.
 */
package com.caldazo.walkr.sheet;

import android.content.Context;

import com.caldazo.walkr.R;

import java.util.HashMap;

import unnamed.LanguageSheetAction;
import kotlin.jvm.functions.Function1;

public final class SheetLanguage extends SheetBase {

    public String language;

    public final LanguageSheetAction onSelectListener;

    public final HashMap cache = new HashMap();

    /**
     * language stays mutable after construction. onSelectListener is fixed, and getOnSelect
     * returns it as a Function1.
     */
    public SheetLanguage(Context context, String language, LanguageSheetAction onSelectListener) {
        super(context);
        this.language = language;
        this.onSelectListener = onSelectListener;
    }

    public final Function1 getOnSelect() {
        return this.onSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_language;
    }
}
