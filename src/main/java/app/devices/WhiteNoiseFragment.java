package app.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.databinding.WhiteNoiseBinding;
import app.api.ApiClient;
import app.session.UserSession;
import app.viewmodel.ViewModelBinder;
import app.viewmodel.WhiteNoiseCallback;
import app.viewmodel.WhiteNoiseViewModel;

import app.ui.listener.SimpleClickListener;
import com.alrino.audio.data.response.UserInfo;

import java.util.HashMap;

import ui.adapter.EqWhiteNoiseAdapter;

import androidx.lifecycle.ViewModelProvider;

public class WhiteNoiseFragment extends BaseFragment<WhiteNoiseBinding> {

    public EqWhiteNoiseAdapter whiteNoiseAdapter;

    public static final int DEFAULT_POSITION;

    public WhiteNoiseViewModel viewModel;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Required views are checked in order, and id tracks the current one so the exception
        // names the first one missing.
        View rootView = layoutInflater.inflate(com.doqaus.audio.R.layout.fragment_white_noise, viewGroup, false);

        int id = com.doqaus.audio.R.id.cl_message;
        ConstraintLayout clMessage = (ConstraintLayout) com.bumptech.glide.c_2.u(rootView, id);
        if (clMessage != null) {
            id = com.doqaus.audio.R.id.cl_title_bar;
            if ((ConstraintLayout) com.bumptech.glide.c_2.u(rootView, id) != null) {
                id = com.doqaus.audio.R.id.iv_message;
                if ((ImageView) com.bumptech.glide.c_2.u(rootView, id) != null) {
                    id = com.doqaus.audio.R.id.rv_white_noise;
                    RecyclerView rvWhiteNoise = (RecyclerView) com.bumptech.glide.c_2.u(rootView, id);
                    if (rvWhiteNoise != null) {
                        id = com.doqaus.audio.R.id.tv_message_count;
                        TextView tvMessageCount = (TextView) com.bumptech.glide.c_2.u(rootView, id);
                        if (tvMessageCount != null) {
                            id = com.doqaus.audio.R.id.tv_title;
                            if ((TextView) com.bumptech.glide.c_2.u(rootView, id) != null) {
                                WhiteNoiseBinding binding = new WhiteNoiseBinding((ConstraintLayout) rootView, clMessage, rvWhiteNoise, tvMessageCount);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        WhiteNoiseViewModel viewModel = this.viewModel;
        // The tiles are re-marked with the player's current song, which shows as playing only
        // while the player plays.
        viewModel.markSelectedWhiteNoise(viewModel.player.getCurrentSongId());
        WhiteNoiseViewModel viewModel0 = this.viewModel;

        // The message count is requested again each time this runs. The badge below still reflects
        // the locally cached UserInfo.
        ApiClient.api().getLoginStatus().enqueue(new WhiteNoiseCallback(viewModel0, 1));

        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        if (userInfo != null) {
            // parseInt throws on a null or non-numeric count. Above 99 shows "99+", 0 or less
            // hides the badge, and anything else shows the raw string.
            int count = Integer.parseInt(userInfo.getUnreadCount());
            if (count > 99) {
                ((WhiteNoiseBinding) this.binding).tvMessageCount.setText("99+");
                ((WhiteNoiseBinding) this.binding).tvMessageCount.setVisibility(View.VISIBLE);
            } else if (count <= 0) {
                ((WhiteNoiseBinding) this.binding).tvMessageCount.setVisibility(View.GONE);
            } else {
                ((WhiteNoiseBinding) this.binding).tvMessageCount.setText(userInfo.getUnreadCount());
                ((WhiteNoiseBinding) this.binding).tvMessageCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void initViewModel() {
        WhiteNoiseViewModel viewModel = (WhiteNoiseViewModel) new ViewModelProvider(requireActivity()).get(WhiteNoiseViewModel.class);
        this.viewModel = viewModel;

        // Create the list live data once and register its state provider
        if (viewModel.whiteNoiseList == null) {
            // The live data is created only once per view model, so a recreated fragment reuses
            // the existing one.
            viewModel.whiteNoiseList = new MutableLiveData();
            ViewModelBinder binder = new ViewModelBinder(viewModel, 1);
            HashMap providers = viewModel.player.callbacks;
            // The key is registered only if absent, so an earlier binder is never overwritten.
            if (!providers.containsKey("WhiteNoiseViewModel")) {
                providers.put("WhiteNoiseViewModel", binder);
            }
        }

        viewModel.whiteNoiseList.observe(this, new ListObserver(this));

        WhiteNoiseViewModel viewModel0 = this.viewModel;

        // The white-noise list is always requested with "en", whatever the device language.
        ApiClient.forLanguage("en").getWhiteNoiseList().enqueue(new WhiteNoiseCallback(viewModel0, 0));
    }

    @Override
    public final void bindListeners() {
        // This depends on setupRecyclerViews having created whiteNoiseAdapter first.
        this.whiteNoiseAdapter.liveData = new ListObserver(this);
        ((WhiteNoiseBinding) this.binding).clMessage.setOnClickListener(new SimpleClickListener(14, this));
    }

    @Override
    public final void setupRecyclerViews() {
        // The adapter is assigned to the field here, before bindListeners reads it.
        EqWhiteNoiseAdapter adapter = this.whiteNoiseAdapter = new EqWhiteNoiseAdapter(1);
        ((WhiteNoiseBinding) this.binding).rvWhiteNoise.setAdapter(adapter);
        RecyclerView rv = ((WhiteNoiseBinding) this.binding).rvWhiteNoise;
        rv.setLayoutManager(new GridLayoutManager(this.requireContext(), 2));
        ((WhiteNoiseBinding) this.binding).rvWhiteNoise.setHasFixedSize(true);
    }
}
