/*
 * Copies each location update's latitude and longitude into the view model's myLocation LiveData,
 * reading that field at the time of every call.
 */
package app.viewmodel;

import android.util.Pair;

import app.bluetooth2.LocationListener;
import com.alrino.audio.data.SimpleLocation;

public final class OwnerLocationCallback extends LocationListener {

	public final DeviceLocationViewModel viewModel;

	public OwnerLocationCallback(DeviceLocationViewModel viewModel) {
		super();
		this.viewModel = viewModel;
	}

	@Override
	public final void onLocationUpdate(final SimpleLocation location) {
		// Updates that arrive before myLocation is created are dropped.
		final androidx.lifecycle.MutableLiveData h = viewModel.myLocation;
		if (h != null) {

			// Latitude is the pair's first value and longitude its second. postValue lets updates
			// arrive off the main thread.
			final Pair<Double, Double> latitude = new Pair<>(location.getLatitude(), location.getLongitude());
			h.postValue(latitude);
		}
	}

}
