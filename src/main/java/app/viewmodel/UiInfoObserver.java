/*
 * Routes UiInfoListener values into DeviceViewModel: kind 0 casts to Boolean for flagLiveData, any
 * other kind casts to UiInfo for uiInfoLiveData. The target LiveData must exist before a value
 * arrives, which DeviceViewModel.getUiInfoLiveData ensures for kind 1.
 */
package app.viewmodel;

import app.device.UiInfoListener;

import com.alrino.audio.data.UiInfo;

public final class UiInfoObserver implements UiInfoListener {
    public final int locale;
    public final DeviceViewModel viewModel;

    public UiInfoObserver(DeviceViewModel deviceViewModel, int i) {
        this.locale = i;
        this.viewModel = deviceViewModel;
    }

    @Override // app.device.UiInfoListener
    public final void onChanged(Object obj) {
        switch (this.locale) {
            case 0:
                Boolean bool = (Boolean) obj;
                this.viewModel.flagLiveData.setValue(bool);
                return;
            default:
                UiInfo uiInfo = (UiInfo) obj;
                this.viewModel.uiInfoLiveData.setValue(uiInfo);
                return;
        }
    }
}
