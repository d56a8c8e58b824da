package app.device;

import com.alrino.audio.data.response.ProductInfo;
import com.alrino.audio.data.response.ProductInfoListResponse;

import app.bluetooth2.SessionManager;
import app.dispatch.DispatchCallback;
import app.download.DownloadCallback;
import app.model.DeviceConnectionState;
import app.model.UpgradeError;
import app.network.ApiClient;
import app.upgrade.ErrorListener;
import app.util.Logger;
import app.viewmodel.ContentResponseCallback;
import app.viewmodel.LocaleViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Response callback whose behaviour is selected by its task type.
 */
public final class CallbackDispatcher implements vb.h_2 {
	/**
	 * Selects which branch both callbacks take; values 0 to 4 have their own cases and anything
	 * else forwards to the owner's executor.
	 */
	public final int taskType;
    /**
     * Its type depends on taskType and is cast without checks, so a mismatch throws
     * ClassCastException.
     */
    public final Object owner;
    public final Object payload;

    public CallbackDispatcher(Object owner, int taskType, Object payload) {
		this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

	@Override
    public void g(vb.e_2 call, Throwable error) {
		switch (taskType) {
            case 0:
                ((FirmwareUpgradeModelImpl) owner).upgradeCallback.onError(UpgradeError.DOWNLOAD_FILE_ERROR);
                return;
            case 1:
				UpgradeCallback cb = (UpgradeCallback) ((ErrorListener) owner).callback;
                if (cb != null) {
                    cb.onError(UpgradeError.DOWNLOAD_FILE_ERROR);
                }
                return;
            case 2:
                Logger.log("ContentViewModel", error.getMessage());
                LocaleViewModel self = (LocaleViewModel) owner;
                // Retries with a ContentResponseCallback, not with this dispatcher, so the retry
                // does not loop back here.
                ApiClient.getInstance()
						 .getProductList()
						 .T(new ContentResponseCallback(self, 1));
                return;
            case 3:
                ((CompletableFuture) payload).completeExceptionally(error);
                return;
            case 4:
                ((CompletableFuture) payload).completeExceptionally(error);
                return;
            default:
                ((vb.m_2) owner).a.execute(
                    new androidx.emoji2.text.n_2(this, (vb.h_2) payload, error, 18));
        }
	}
	
    @Override
    public void e(vb.e_2 call, vb.s0_2 response) {
		switch (taskType) {
            case 0:
                Logger.log("JLFirmwareUpgradeModelImpl", "downloadUpgradeFile code = "
                        + ((fb.j0_2) response.b).d);
                // Non-success responses are only logged, so the upgrade callback hears nothing.
                if (response.u()) {
                    new Thread(new androidx.emoji2.text.n_2(
							(String) payload,
							new DownloadCallback(29, this),
							response, 16)).start();
                }
                return;
            case 1:
                Logger.log("SLFirmwareUpgradeModelImpl", "downloadUpgradeFile code = "
                        + ((fb.j0_2) response.b).d);
                if (response.u()) {
                    new Thread(new androidx.emoji2.text.n_2(
							(String) payload,
							new DispatchCallback(4, this),
							response, 16)).start();
                }
                return;
            case 2:
                if (response.u()) {
                    ProductInfoListResponse body = (ProductInfoListResponse) response.c;
                    if (body != null) {
						List<ProductInfo> products = body.getData();
                        ArrayList<ProductInfo> filtered = new ArrayList<>();
						String category = (String) payload;
                        // A pid that is not numeric throws NumberFormatException and drops the
                        // whole list.
                        for (ProductInfo item : products) {
                            DeviceConnectionState state = DeviceConnectionState.fromPid(
                                    Integer.parseInt(item.getPid()));
                            // Products with an unknown pid are skipped.
                            if (state == null) continue;
                            if (state.getSupportedList().contains(category)) {
                                filtered.add(item);
                            }
                        }
						Logger.log("ContentViewModel", "getProductList = " + filtered);
						LocaleViewModel self = (LocaleViewModel) owner;
                        self.productCateLiveData.i(filtered);
                        // Error code 1003 triggers a reconnect after the filtered list has already
                        // been published.
                        if (body.getErrorCode() == 1003) {
							SessionManager.INSTANCE.reconnect();
                        }
                    }
                }
                return;
            case 3:
                if (response.u()) {
                    ((CompletableFuture) payload).complete(response.c);
                } else {
                    ((CompletableFuture) payload).completeExceptionally(
                            new vb.o_2(response));
                }
                return;
            case 4:
                ((CompletableFuture) payload).complete(response);
                return;
            default: {
				Executor executor = ((vb.m_2) owner).a;
                executor.execute(
                    new androidx.emoji2.text.n_2(this, (vb.h_2) payload, response, 17));
			}
        }
    }
}
