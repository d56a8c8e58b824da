/*
 * Turns UiInfoListener callbacks into ContentViewModel LiveData updates, with the int given at
 * construction picking the target: 0 the title, 1 the product, 2 the enabled flag, any other value
 * the code LiveData.
 */
package app.viewmodel;

import app.device.UiInfoListener;

import com.alrino.audio.data.response.ProductInfo;

public final class ContentObserver implements UiInfoListener {
    public final int locale;
    public final ContentViewModel viewModel;

    public ContentObserver(ContentViewModel contentViewModel, int i) {
        this.locale = i;
        this.viewModel = contentViewModel;
    }

    @Override // app.device.UiInfoListener
    public final void onChanged(Object obj) {
        // Each branch casts obj to its LiveData's type, so a mismatched value throws
        // ClassCastException; the target field must be non-null when a value arrives.
        switch (this.locale) {
            case 0:
                String str = (String) obj;
                this.viewModel.titleLiveData.setValue(str);
                return;
            case 1:
                ProductInfo productInfo = (ProductInfo) obj;
                this.viewModel.productLiveData.setValue(productInfo);
                return;
            case 2:
                Boolean bool = (Boolean) obj;
                this.viewModel.enabledLiveData.setValue(bool);
                return;
            default:
                String code = (String) obj;
                this.viewModel.codeLiveData.setValue(code);
                return;
        }
    }
}
