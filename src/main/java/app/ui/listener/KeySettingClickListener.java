/*
 * Handles clicks on the key-setting screen by mode. Mode 0 closes it, and 1 and 2 switch the
 * device side being edited. Modes 3 to 6 and any other value open the key-function dialog for
 * single, double, triple, four-click or long press. Side switching updates activity.currentSide
 * and the selection and dot views, then refreshes the key views. The dialog branches therefore
 * read the side chosen last.
 */
package app.ui.listener;

import android.view.View;

import com.alrino.audio.ui.KeySettingActivity;

import app.model.KeyPressType;
import app.model.KeySide;
import app.databinding.KeySettingBinding;

public final class KeySettingClickListener implements View.OnClickListener {

    /**
     * 切换类型
     */
    private final int TAB_NONE = 0;
    private final int TAB_LEFT = 1;
    private final int TAB_RIGHT = 2;
    private final int TAB_SINGLE = 3;
    private final int TAB_DOUBLE = 4;
    private final int TAB_THREE = 5;
    /**
     * The default branch handles long press, so it has no constant; any mode above 6 opens it.
     */
    private final int TAB_FOUR = 6;

    private final int mode;
    private final KeySettingActivity activity;

    public KeySettingClickListener(KeySettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case TAB_NONE:
                activity.finish();
                break;
            case TAB_LEFT:
                // Clicking the side that is already selected does nothing, so no redundant refresh
                // runs.
                if (!((KeySettingBinding) activity.binding).tvDeviceSideLeft.isSelected()) {
                    // currentSide is stored on the activity because the press-type branches below
                    // pass it as the side.
                    activity.currentSide = KeySide.LEFT;
                    ((KeySettingBinding) activity.binding).tvDeviceSideRight.setSelected(false);
                    ((KeySettingBinding) activity.binding).tvDeviceSideLeft.setSelected(true);
                    ((KeySettingBinding) activity.binding).ivLeftDeviceDot.setVisibility(View.VISIBLE);
                    ((KeySettingBinding) activity.binding).ivRightDeviceDot.setVisibility(View.INVISIBLE);
                    activity.refreshKeyViews();
                }
                break;
            case TAB_RIGHT:
                // Mirror of the left branch: the right label becomes selected, its dot visible and
                // the left dot invisible, keeping the space it takes.
                if (!((KeySettingBinding) activity.binding).tvDeviceSideRight.isSelected()) {
                    activity.currentSide = KeySide.RIGHT;
                    ((KeySettingBinding) activity.binding).tvDeviceSideRight.setSelected(true);
                    ((KeySettingBinding) activity.binding).tvDeviceSideLeft.setSelected(false);
                    ((KeySettingBinding) activity.binding).ivRightDeviceDot.setVisibility(View.VISIBLE);
                    ((KeySettingBinding) activity.binding).ivLeftDeviceDot.setVisibility(View.INVISIBLE);
                    activity.refreshKeyViews();
                }
                break;
            case TAB_SINGLE:
                // Each press-type branch uses the side last chosen through mode 1 or 2, or the
                // activity's initial value if neither was clicked.
                activity.showKeyFunctionDialog(activity.currentSide, KeyPressType.SINGLE_CLICK);
                break;
            case TAB_DOUBLE:
                activity.showKeyFunctionDialog(activity.currentSide, KeyPressType.DOUBLE_CLICK);
                break;
            case TAB_THREE:
                activity.showKeyFunctionDialog(activity.currentSide, KeyPressType.TRIPLE_CLICK);
                break;
            case TAB_FOUR:
                activity.showKeyFunctionDialog(activity.currentSide, KeyPressType.FOUR_CLICK);
                break;
            default:
                activity.showKeyFunctionDialog(activity.currentSide, KeyPressType.LONG_PRESS);
                break;
        }
    }
}
