/*
 * Touch listener that consumes every touch event on its view by returning true.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class AdapterClickListener implements View.OnTouchListener {
    //有消费触摸事件，则adapter的的点击，长按事件不会触发
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
