package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the pages shown in Home. onCreateView builds the binding through createBinding; once the
 * view exists, initViewModel, setupRecyclerViews and bindListeners run in that order.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Set in onCreateView; null before it runs.
     */
    public VB binding;
    // Log tag and dialog tag of the page.
    public final String tag = getClass().getSimpleName();

    /**
     * Must return a VB. The cast in onCreateView is unchecked, so a wrong type fails only where
     * binding is used.
     */
    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void initViewModel() {
    }

    public void setupRecyclerViews() {
    }

    public void bindListeners() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is set before getRoot and before onViewCreated, so the hooks can use it.
        binding = (VB) createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The hooks run after the superclass, in the order they are called here.
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        setupRecyclerViews();
        bindListeners();
    }
}
