/*
 * Shows the saved devices as swipeable cards, followed by one extra row that holds the add-device
 * button. getItemCount adds that row, getItemViewType tags it as type 2 and every device row as
 * type 1, and both onCreateViewHolder and onBindViewHolder branch on that tag. Device cards are
 * coloured by connection state and get new listeners on each bind. The add row hands its clicks to
 * a DeviceListClickListener built from addListener's fragment, so addListener has to be set before
 * that row is tapped.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.doqaus.audio.R;
import com.alrino.audio.data.DeviceListItem;

import java.util.HashMap;

import app.devices.DeviceEventObserver;
import app.devices.DeviceListClickListener;
import app.media.loader.EqRenameCallback;
import app.views.EditDialogBinding;
import app.model.DeviceConnectionState;
import util.StringUtils;

public final class DeviceListAdapter extends ListAdapter {

    public static final HashMap cache = new HashMap<>();
    public DeviceEventObserver deleteListener;
    public DeviceEventObserver connectListener;
    /**
     * Its fragment is read inside the click lambda, not at bind time, so this field only has to be
     * set before the first tap on the add row.
     */
    public DeviceEventObserver addListener;
    public DeviceEventObserver itemClickListener;

    public DeviceListAdapter() {
        super(new ItemDiffCallback(1));
    }

    // one extra trailing row holds the "add device" button
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add row. With three devices the count is four, so
        // position 3 returns 2 and positions 0 to 2 return 1; with no devices, position 0 is the
        // add row.
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_swipe, parent, false);
            // missingId is moved forward before every lookup, so when one lookup returns null the
            // exception below names exactly the item_device_swipe child that was not found.
            int missingId = R.id.iv_delete_device;
            ImageView ivDeleteDevice = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_delete_device);
            if (ivDeleteDevice != null) {
                missingId = R.id.iv_device;
                ImageView ivDevice = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_device);
                if (ivDevice != null) {
                    missingId = R.id.iv_location;
                    ImageView ivLocation = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_location);
                    if (ivLocation != null) {
                        missingId = R.id.ll_device_item;
                        LinearLayout llDeviceItem = (LinearLayout) com.bumptech.glide.c_2.u(view, R.id.ll_device_item);
                        if (llDeviceItem != null) {
                            missingId = R.id.swipe_layout;
                            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) com.bumptech.glide.c_2.u(view,
                                    R.id.swipe_layout);
                            if (swipeLayout != null) {
                                missingId = R.id.tv_device_mac;
                                TextView tvDeviceMac = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_device_mac);
                                if (tvDeviceMac != null) {
                                    missingId = R.id.tv_device_name;
                                    TextView tvDeviceName = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_device_name);
                                    if (tvDeviceName != null) {
                                        missingId = R.id.view_line_vertical;
                                        View viewLineVertical = com.bumptech.glide.c_2.u(view, R.id.view_line_vertical);
                                        if (viewLineVertical != null) {
                                            // The binding and holder are built only after all
                                            // eight child views were found.
                                            EditDialogBinding binding = new EditDialogBinding((CardView) view,
                                                    ivDeleteDevice, ivDevice, ivLocation, llDeviceItem, swipeLayout,
                                                    tvDeviceMac, tvDeviceName, viewLineVertical, 2);
                                            return new CardViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup failed; getResourceName turns the last missingId
            // into a readable name for the exception message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Any view type other than 1 gets the add-device layout, which needs only the
            // tv_add_device text.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_add, parent, false);
            TextView tvAddDevice = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_add_device);
            if (tvAddDevice == null) {
                String resourceName = view.getResources().getResourceName(R.id.tv_add_device);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            EqRenameCallback binding = new EqRenameCallback((ConstraintLayout) view, 21, tvAddDevice);
            return new RowViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RowViewHolder comes only from the add branch of onCreateViewHolder, so every other
        // holder is a device card.
        if (holder instanceof RowViewHolder) {
            ((TextView) ((RowViewHolder) holder).binding.payload).setOnClickListener(v -> new DeviceListClickListener(addListener.fragment, 0).onClick(v));
        } else {
            CardViewHolder swipeHolder = (CardViewHolder) holder;
            // Device positions map straight onto the list, because the add row sits after the last
            // item and never reaches this branch.
            DeviceListItem item = (DeviceListItem) getItem(position);

            // Connected devices get white text on a text_color background, and disconnected ones
            // get the two colours swapped. Both branches set all three properties, so a recycled
            // card drops the look of the device it showed before.
            if (item.isConnected()) {
                ((TextView) swipeHolder.binding.nameText).setTextColor(StringUtils.appContext.getResources().getColor(R.color.white));
                ((TextView) swipeHolder.binding.macText).setTextColor(StringUtils.appContext.getResources().getColor(R.color.white));
                ((LinearLayout) swipeHolder.binding.itemLayout).setBackgroundColor(StringUtils.appContext.getResources().getColor(R.color.text_color));
            } else {
                ((TextView) swipeHolder.binding.nameText).setTextColor(StringUtils.appContext.getResources().getColor(R.color.text_color));
                ((TextView) swipeHolder.binding.macText).setTextColor(StringUtils.appContext.getResources().getColor(R.color.text_color));
                ((LinearLayout) swipeHolder.binding.itemLayout).setBackgroundColor(StringUtils.appContext.getResources().getColor(R.color.white));
            }

            DeviceConnectionState type = DeviceConnectionState.fromProductId(item.getProductId());
            // When fromProductId yields null, the icon is left unchanged.
            if (type != null) ((ImageView) swipeHolder.binding.deviceIcon).setImageResource(type.getImageResId());
            ((TextView) swipeHolder.binding.nameText).setText(item.getDeviceName());
            ((TextView) swipeHolder.binding.macText).setText(item.getMac());
            ((LinearLayout) swipeHolder.binding.itemLayout).setOnClickListener(new ClickDispatcher(this, 1, item));
            ((ImageView) swipeHolder.binding.locationButton).setOnClickListener(new ItemClickListener(this, item, 0));
            swipeHolder.binding.deleteButton.setOnClickListener(new ItemClickListener(this, item, 1));
            ((SwipeRevealLayout) swipeHolder.binding.swipeLayout).setSwipeListener(new EqRenameCallback(this, item, 24));
        }
    }
}
