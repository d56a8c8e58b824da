/*
 * Starts localized category and product-list requests; category results come back through
 * ContentResponseCallback into languageLiveData, while product results go to a CallbackDispatcher.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.CallbackDispatcher;

import app.api.ApiClient;

public final class LocaleViewModel extends ViewModel {
    public final MutableLiveData languageLiveData;
    public final MutableLiveData productCateLiveData;

    public LocaleViewModel() {
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        productCateLiveData = new MutableLiveData();
        new MutableLiveData();
        languageLiveData = new MutableLiveData();
    }

    public final void loadCateList(String lang) {
        // getClass() throws NullPointerException for a null lang before the switch is reached.
        lang.getClass();
        // Map the region code to the language code the API expects
        String apiLanguage = "uk";
        // Most codes pass through unchanged; "jp" becomes "ja", "uk" keeps the default, and any
        // other code, e.g. "us", falls back to "en".
        switch (lang) {
            case "ca":
                apiLanguage = "ca";
                break;
            case "de":
                apiLanguage = "de";
                break;
            case "es":
                apiLanguage = "es";
                break;
            case "fr":
                apiLanguage = "fr";
                break;
            case "it":
                apiLanguage = "it";
                break;
            case "jp":
                apiLanguage = "ja";
                break;
            case "uk":
                break;
            default:
                apiLanguage = "en";
                break;
        }
        // Kind 0 makes ContentResponseCallback treat the body as a category list.
        ApiClient.localizedApi(apiLanguage).getCateList().enqueue(new ContentResponseCallback(this, 0));
    }


    public final void loadProducts(String cateId, String lang) {
        lang.getClass();
        // Map the region code to the language code the API expects
        String apiLanguage = "uk";
        // Same mapping as loadCateList; a change to the language rules has to be made in both
        // methods.
        switch (lang) {
            case "ca":
                apiLanguage = "ca";
                break;
            case "de":
                apiLanguage = "de";
                break;
            case "es":
                apiLanguage = "es";
                break;
            case "fr":
                apiLanguage = "fr";
                break;
            case "it":
                apiLanguage = "it";
                break;
            case "jp":
                apiLanguage = "ja";
                break;
            case "uk":
                break;
            default:
                apiLanguage = "en";
                break;
        }
        // CallbackDispatcher receives the unmapped lang, not apiLanguage, together with kind 2.
        ApiClient.localizedApi(apiLanguage).getProductList(cateId).enqueue(new CallbackDispatcher(this,2,lang));
    }
}
