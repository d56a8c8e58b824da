package com.alrino.audio.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's screens. onCreate builds the binding through createBinding, shows its root and
 * then calls initViews, initData and initListeners in that order.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;
    // The same binding as binding, under the name some screens use.
    public VB mBinding;
    // Log tag and dialog tag of the screen.
    public final String className = getClass().getSimpleName();
    public final String tag = className;
    public final String dialogTag = className;
    // True between onResume and onPause; dialogs are only shown while it is set.
    public boolean resumed;

    public abstract ViewBinding createBinding();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked. A createBinding that returns another binding type fails only
        // later, where a subclass reads binding as VB.
        binding = (VB) createBinding();
        // Both fields are set before setContentView, so initViews and the later hooks can use
        // either name.
        mBinding = binding;
        setContentView(binding.getRoot());
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }
}
