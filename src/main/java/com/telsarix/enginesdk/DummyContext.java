package com.telsarix.enginesdk;

import android.content.ContextWrapper;

/**
 * A Context with no base: a distinct object that the symbol tables put into a Context field to
 * find that field's name.
 */
public class DummyContext extends ContextWrapper {
    public DummyContext() {
        super(null);
    }
}
