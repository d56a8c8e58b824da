/*
 * Routes a Retrofit call's outcome to a consumer chosen by an integer task type. The consumers are
 * firmware download handling for two upgrade models, product-list filtering for a locale view
 * model, completing a CompletableFuture, or forwarding to another Callback on an Executor. Each
 * branch casts owner and payload to the types it expects, so a mismatch throws ClassCastException
 * when the call finishes. For both download types, an unsuccessful HTTP response is wrapped in an
 * HttpException and sent through onFailure.
 */
package app.device;

import com.alrino.audio.data.response.ProductInfo;
import com.alrino.audio.data.response.ProductInfoListResponse;

import app.bluetooth2.ManagerHolderB;
import app.dispatch.DispatchCallback;
import app.download.DownloadCallback;
import app.download.FileDownloadTask;
import app.model.DeviceConnectionState;
import app.model.UpgradeError;
import app.api.ApiClient;
import app.firmware.SLFirmwareUpgradeModelImpl;
import app.util.Logger;
import app.viewmodel.ContentResponseCallback;
import app.viewmodel.LocaleViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Response callback whose behaviour is selected by its task type.
 */
public final class CallbackDispatcher implements Callback {
	/**
	 * Values other than 0 to 4 take the forwarding branch.
	 */
	public final int taskType;
    public final Object owner;
    /**
     * Holds a download key, a category string, a CompletableFuture, or the Callback to forward to,
     * depending on taskType.
     */
    public final Object payload;

    public CallbackDispatcher(Object owner, int taskType, Object payload) {
		this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

	@Override
    public void onFailure(Call call, Throwable error) {
		switch (taskType) {
            // startUpgrade sets upgradeCallback to a non-null callback before it enqueues a type 0
            // dispatcher.
            case 0:
                ((FirmwareUpgradeModelImpl) owner).upgradeCallback.onError(UpgradeError.DOWNLOAD_FILE_ERROR);
                return;
            case 1:
				UpgradeCallback cb = ((SLFirmwareUpgradeModelImpl) owner).callback;
                if (cb != null) {
                    cb.onError(UpgradeError.DOWNLOAD_FILE_ERROR);
                }
                return;
            case 2:
                // A failed product-list request is followed by a login-status request, answered
                // through a ContentResponseCallback of type 1.
                Logger.log("ContentViewModel", error.getMessage());
                LocaleViewModel self = (LocaleViewModel) owner;
                ApiClient.getInstance()
						 .getLoginStatus()
						 .enqueue(new ContentResponseCallback(self, 1));
                return;
            case 3:
                ((CompletableFuture) payload).completeExceptionally(error);
                return;
            case 4:
                ((CompletableFuture) payload).completeExceptionally(error);
                return;
            // The wrapped Callback's onFailure runs on the owner Executor, not on the thread that
            // delivered the failure.
            default:
                ((Executor) owner).execute(
                    () -> ((Callback) payload).onFailure(call, error));
        }
	}
	
    @Override
    public void onResponse(Call call, Response response) {
		switch (taskType) {
            case 0:
                Logger.log("JLFirmwareUpgradeModelImpl", "downloadUpgradeFile code = "
                        + response.raw().code());
                // Non-success responses take the failure path: a download error for the upgrade callback.
                if (response.isSuccessful()) {
                    // Only a success starts the download thread, which passes the payload key and
                    // the response to FileDownloadTask.
                    new Thread(new FileDownloadTask(
							(String) payload,
							new DownloadCallback(29, this),
							response)).start();
                } else {
                    onFailure(call, new HttpException(response));
                }
                return;
            case 1:
                Logger.log("SLFirmwareUpgradeModelImpl", "downloadUpgradeFile code = "
                        + response.raw().code());
                if (response.isSuccessful()) {
                    new Thread(new FileDownloadTask(
							(String) payload,
							new DispatchCallback(4, this),
							response)).start();
                } else {
                    // Reaches onFailure's type 1 branch, which reports a download error only if
                    // the SL model has a callback.
                    onFailure(call, new HttpException(response));
                }
                return;
            case 2:
                if (response.isSuccessful()) {
                    ProductInfoListResponse body = (ProductInfoListResponse) response.body();
                    if (body != null) {
						List<ProductInfo> products = body.getData();
                        ArrayList<ProductInfo> filtered = new ArrayList<>();
						String category = (String) payload;
                        for (ProductInfo item : products) {
                            // A pid that is not a decimal integer throws NumberFormatException,
                            // and nothing is published.
                            DeviceConnectionState state = DeviceConnectionState.fromPid(
                                    Integer.parseInt(item.getPid()));
                            if (state == null) continue;
                            // A product is kept only if its pid's state lists the category: with
                            // category A, a state listing A and B keeps the product, and one
                            // listing only B drops it.
                            if (state.getSupportedList().contains(category)) {
                                filtered.add(item);
                            }
                        }
						Logger.log("ContentViewModel", "getProductList = " + filtered);
						LocaleViewModel self = (LocaleViewModel) owner;
                        self.productCateLiveData.postValue(filtered);
                        // Error code 1003 (token invalid) forces a logout after the filtered list has
                        // already been published.
                        if (body.getErrorCode() == 1003) {
							ManagerHolderB.INSTANCE.forceLogout();
                        }
                    }
                }
                return;
            case 3:
                if (response.isSuccessful()) {
                    ((CompletableFuture) payload).complete(response.body());
                } else {
                    ((CompletableFuture) payload).completeExceptionally(
                            new HttpException(response));
                }
                return;
            case 4:
                ((CompletableFuture) payload).complete(response);
                return;
            default: {
				Executor executor = (Executor) owner;
                executor.execute(
                    () -> ((Callback) payload).onResponse(call, response));
			}
        }
    }
}
