/*
 * Observes firmware-upgrade LiveData for FirmwareUpgradeActivity, with the mode choosing which
 * value is expected. Mode 0 takes a ProductInfo whose update description fills the text view.
 * Modes 1 and 2 take version strings that refresh the version view once the view model is ready.
 * Any other mode takes a Boolean that either refreshes the version from the repository or closes
 * the screen. Values arrive untyped and are cast per mode, so each instance must observe the
 * matching LiveData.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.alrino.audio.data.response.ProductInfo;
import com.alrino.audio.ui.FirmwareUpgradeActivity;

import app.databinding.FirmwareUpgradeBinding;
import app.viewmodel.ContentObserver;
import app.viewmodel.ContentViewModel;

public final class FirmwareUpgradeObserver implements Observer {

    /**
     * 切换类型
     */
    private final int TAB_TEXT = 0;
    private final int TAB_VERSION = 1;
    private final int TAB_UPGRADE = 2;

    private final int mode;
    private final FirmwareUpgradeActivity activity;

    public FirmwareUpgradeObserver(FirmwareUpgradeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case TAB_TEXT:
                ((FirmwareUpgradeBinding) activity.binding).tvUpdatedContent
                        .setText(((ProductInfo) t).getFirmwareUpdateDesc());
                break;
            case TAB_VERSION:
                // Updates are skipped until isReady is true; here t is passed first and the code
                // LiveData's current value second.
                if (activity.viewModel.isReady()) {
                    activity.updateVersionView((String) t, (String) activity.viewModel.getCodeLiveData().getValue(),
                            activity.viewModel.repository.isUpgradeNeeded());
                }
                break;
            case TAB_UPGRADE:
                if (activity.viewModel.isReady()) {
                    ContentViewModel viewModel = activity.viewModel;
                    // 首次使用时创建固件版本数据并开始监听
                    if (viewModel.titleLiveData == null) {
                        viewModel.titleLiveData = new MutableLiveData();
                        ContentObserver observer = new ContentObserver(viewModel, 0);
                        viewModel.repository.setVersionListener(observer);
                    }
                    // Here t is the server version and the stored firmware version is the current
                    // version, the reverse of the TAB_VERSION branch.
                    activity.updateVersionView((String) viewModel.titleLiveData.getValue(), (String) t,
                            activity.viewModel.repository.isUpgradeNeeded());
                }
                break;
            default:
                // Unboxing throws on a null value, so this mode needs a non-null Boolean: true
                // refreshes the version, false finishes the activity.
                if ((Boolean) t) {
                    activity.viewModel.repository.refreshVersion();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
