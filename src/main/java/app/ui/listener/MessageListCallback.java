/*
 * Handles two server replies for MessageListActivity, chosen by kind. For the message list, a
 * successful reply with a body fills the adapter and counts the entries whose read flag is 0, then
 * stores that count as a string on the session's user info. If the list request fails at the
 * transport level, a login-status request is sent with a new kind-1 instance. The status reply is
 * logged, and error code 1003 makes the shared holder force a logout.
 */
package app.ui.listener;

import com.alrino.audio.data.MessageInfo;
import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.MessageInfoResponse;
import com.alrino.audio.ui.MessageListActivity;

import java.util.List;

import app.bluetooth2.ManagerHolderB;
import app.util.Logger;
import app.api.ApiClient;
import app.session.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息列表和登录状态检查请求回调监听器 (多用途)
 * <p>用于 MessageListActivity: kind=0 消息列表请求, kind=1 登录状态请求</p>
 */
public final class MessageListCallback
        implements Callback {
    public final MessageListActivity activity;
    public final int kind;

    public MessageListCallback(MessageListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0: {
                MessageListActivity activity = MessageListCallback.this.activity;

                MessageInfoResponse messageBody;
                // Replies outside the 2xx range and empty bodies are ignored, leaving the list and
                // the count as they were.
                if (response.isSuccessful()
                        && (messageBody = (MessageInfoResponse) response.body()) != null) {
                    List<MessageInfo> messages = messageBody.getData();
                    activity.adapter.submitList(messages);
                    // For example, read flags 0, 1, 0 give unreadCount 2, stored as "2".
                    int unreadCount = 0;
                    for (MessageInfo info : messages) {
                        if (info.getIsRead() == 0) {
                            ++unreadCount;
                        }
                    }
                    // A guest has no profile to hold the count.
                    if (UserSession.INSTANCE.getUserInfo() != null) {
                        UserSession.INSTANCE.getUserInfo().setUnreadCount(String.valueOf(unreadCount));
                    }
                }
                return;
            }
            default: {
                MessageListActivity activity = MessageListCallback.this.activity;

                CommonResponse body;
                if (response.isSuccessful()
                        && (body = (CommonResponse) response.body()) != null) {
                    Logger.log(
                            activity.className, "getLoginStatus = " + body.getErrorCode());

                    // Only error code 1003 triggers the logout; any other code is just logged.
                    if (body.getErrorCode() == 1003) {
                        ManagerHolderB.INSTANCE.forceLogout();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        switch (this.kind) {
            case 0: {
                MessageListActivity activity = MessageListCallback.this.activity;

                // Only kind 0 reacts to a failure. The status check it starts does nothing on its
                // own failure.
                ApiClient
                        .getInstance()
                        .getLoginStatus()
                        .enqueue(new MessageListCallback(activity, 1));
                return;
            }
            default:

        }
    }
}
