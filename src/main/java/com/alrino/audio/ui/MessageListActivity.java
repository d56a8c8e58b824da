/*
 * Shows a list screen that fills a RecyclerView from a message-list API request. createBinding
 * checks that the required views exist in the inflated layout. initViews creates the adapter and
 * attaches it to the list, and initListeners then writes to that adapter, so initListeners assumes
 * initViews has already run. Each onResume sends a fresh request with the session user's country
 * code, and the reply goes to a MessageListCallback that holds this activity.
 */
package com.alrino.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.doqaus.audio.R;
import app.ui.listener.SimpleClickListener;
import com.alrino.audio.data.response.UserInfo;
import com.alrino.audio.ui.base.BaseActivity;

import util.DensityUtils;

import app.session.UserSession;

import app.api.ApiClient;

import app.ime.ResetObserver;

import androidx.viewbinding.ViewBinding;

import databinding.MessageListBinding;

import app.ui.listener.MessageListCallback;

import ui.adapter.MultiTypeAdapter;

public class MessageListActivity extends BaseActivity<MessageListBinding> {
    public static final int DEFAULT_VALUE = 0;
    public MultiTypeAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Inflating with a null parent and attachToRoot false returns the layout root unattached,
        // so the binding owns it as the activity's content root.
        View view = getLayoutInflater().inflate(R.layout.activity_message_list, null, false);
        // id always holds the view being looked up, so when a lookup fails the exception names
        // that view; a missing iv_back, for example, reports R.id.iv_back.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.u(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.u(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_message_list;
                RecyclerView rvMessageList = (RecyclerView) c_2.u(view, R.id.rv_message_list);
                if (rvMessageList != null) {
                    id = R.id.tv_title;
                    if ((TextView) c_2.u(view, R.id.tv_title) != null) {
                        return new MessageListBinding((ConstraintLayout) view, ivBack, rvMessageList);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initViews() {
        DensityUtils.setupWindow(getWindow());
        adapter = new MultiTypeAdapter(3);
        binding.rvMessageList.setAdapter(adapter);
        binding.rvMessageList.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own
        // dimensions, so it can skip a full layout pass when items change.
        binding.rvMessageList.setHasFixedSize(true);

    }


    @Override
    public final void onResume() {
        super.onResume();
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        // With no signed-in user the request still goes out, using an empty country code.
        String countryCode = userInfo != null ? userInfo.getCountry_code() : "";
        // enqueue runs the request asynchronously. Because it runs on every resume, the list
        // reloads each time the screen returns to the foreground.
        ApiClient.getInstance().messageList(countryCode).enqueue(new MessageListCallback(this, 0));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new SimpleClickListener(7, this));
        adapter.data = new ResetObserver(17, this);
    }

}
