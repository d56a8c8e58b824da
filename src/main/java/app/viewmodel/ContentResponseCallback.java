/*
 * Handles responses for LocaleViewModel's requests, with the int passed in choosing the request
 * kind. Kind 0 is the category list from loadCateList: it filters and sorts the categories and
 * publishes them to languageLiveData, and on network failure it logs and sends a login-status
 * request that reuses this class with kind 1. Kind 1 only logs the login-status error code. Both
 * kinds call ManagerHolderB.INSTANCE.forceLogout when the body reports error code 1003.
 */
package app.viewmodel;

import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.ProductCateInfo;
import com.alrino.audio.data.response.ProductCateListResponse;

import app.bluetooth2.ManagerHolderB;

import app.util.IndexComparator;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContentResponseCallback implements Callback {
    public final int locale;
    public final LocaleViewModel viewModel;

    public ContentResponseCallback(LocaleViewModel localeViewModel, int i) {
        this.locale = i;
        this.viewModel = localeViewModel;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response) {
        int i = this.locale;
        LocaleViewModel localeViewModel = this.viewModel;
        switch (i) {
            case 0:
                if (response.isSuccessful()) {
                    ProductCateListResponse productCateListResponse = (ProductCateListResponse) response.body();
                    if (productCateListResponse != null) {
                        List data = productCateListResponse.getData();
                        // A body without a data list publishes nothing; only the 1003 check runs
                        // before returning.
                        if (data == null) {
                            if (productCateListResponse.getErrorCode() == 1003) {
                                ManagerHolderB.INSTANCE.forceLogout();
                            }
                            return;
                        }
                        // Filters a copy into arrayList2, keeping categories whose numeric id is
                        // below 44, e.g. id "12" is kept and "44" is dropped.
                        ArrayList<ProductCateInfo> arrayList = new ArrayList(data);
                        ArrayList arrayList2 = new ArrayList();
                        for (ProductCateInfo productCateInfo : arrayList) {
                            // getCateId is parsed with Integer.parseInt, so a non-numeric id
                            // throws NumberFormatException and aborts the whole update before
                            // anything is published.
                            if (Integer.parseInt(productCateInfo.getCateId()) < 44) {
                                arrayList2.add(productCateInfo);
                            }
                        }
                        // Sorts in place before publishing, so observers receive the list already
                        // ordered by IndexComparator.
                        arrayList2.sort(new IndexComparator(13));
                        Logger.d("ContentViewModel", "getCateList = " + arrayList2);
                        // setValue must run on the main thread; Retrofit on Android delivers
                        // enqueue callbacks there by default.
                        localeViewModel.languageLiveData.setValue(arrayList2);
                        // This check runs after publishing, so a list carrying code 1003 is still
                        // shown before the forced logout.
                        if (productCateListResponse.getErrorCode() == 1003) {
                            ManagerHolderB.INSTANCE.forceLogout();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body();
                    if (commonResponse != null) {
                        Logger.d("ContentViewModel", "getLoginStatus = " + commonResponse.getErrorCode());
                        if (commonResponse.getErrorCode() == 1003) {
                            ManagerHolderB.INSTANCE.forceLogout();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        // Only kind 0 reacts to failure by checking the login status; kind 1 ignores failures, so
        // the follow-up request never chains again.
        switch (this.locale) {
            case 0:
                Logger.d("ContentViewModel", th.getMessage());
                LocaleViewModel localeViewModel = this.viewModel;
                // getClass() is called only to throw NullPointerException if the view model is
                // null.
                localeViewModel.getClass();
                ApiClient.api().getLoginStatus().enqueue(new ContentResponseCallback(localeViewModel, 1));
                return;
            default:
                return;
        }
    }
}
