// Stands in for com.lihang.ShadowLayout (lihangleo2 ShadowLayout, not served by the registry here): a plain container.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    /**
     * Shadow attributes are ignored here, while the library's layout draws the shadow they
     * describe.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
