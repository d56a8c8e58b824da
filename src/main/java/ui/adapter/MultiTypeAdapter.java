/*
 * Drives one RecyclerView list in which the int given to the constructor fixes the row kind: 0
 * inflates item_find_device, 1 item_device, 2 item_feedback_device, 3 item_message, 4
 * item_product, 5 item_device_small, and any other value item_music. The constructor hands
 * ListAdapter an ItemDiffCallback for that kind. onCreateViewHolder inflates the kind's layout and
 * requires each child view, and onBindViewHolder casts the holder and the item and fills in the
 * views. Both switch on the field viewType, not on the view type that RecyclerView passes, so
 * every row of one adapter uses the same layout. Clicks go to ClickDispatcher or
 * WhiteNoiseClickListener objects that hold this adapter and the bound item.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.ItemMessageBinding;
import app.databinding.ItemFindDeviceBinding;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.doqaus.audio.R;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceListItem;
import com.alrino.audio.data.FeedbackDeviceInfo;
import com.alrino.audio.data.MessageInfo;
import com.alrino.audio.data.WhiteNoiseListItem;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.data.response.ProductInfo;

import java.util.List;

import bindings.ItemLayoutBinding;
import app.databinding.ListRowBinding;
import views.ImageItemBinding;
import app.model.DeviceConnectionState;
import util.StringUtils;
import views.ImageTextBinding;

public final class MultiTypeAdapter extends ListAdapter {
    public Object data;
    /**
     * The row kind of this adapter. Both onCreateViewHolder and onBindViewHolder switch on it, so
     * getItemViewType plays no part in choosing layouts.
     */
    public final int viewType;
    public MultiTypeAdapter(int type) {
        // The callback comes from a static helper because super() must run before this.viewType
        // can be assigned.
        super(createItemCallback(type));
        this.viewType = type;
    }

    /**
     * Maps adapter kinds to ItemDiffCallback types: 1 to 2, 2 to 4, 3 to 5, 4 to 7, 5 to 8, 6 to
     * 9, and 0 or any other value to 0. Kind 1 therefore uses type 2, whose isSameMac does not
     * close cached swipe layouts.
     */
    private static DiffUtil.ItemCallback createItemCallback(int viewType) {

        switch (viewType) {
            case 1:
                return new ItemDiffCallback(2);

            case 2:
                return new ItemDiffCallback(4);

            case 3:
                return new ItemDiffCallback(5);

            case 4:
                return new ItemDiffCallback(7);

            case 5:
                return new ItemDiffCallback(8);

            case 6:
                return new ItemDiffCallback(9);

            default:
                return new ItemDiffCallback(0);
        }
    }

    /**
     * Casts the holder and the item to the classes of this adapter's kind. Both must match that
     * kind, the holder from onCreateViewHolder and the item from the submitted list, or a
     * ClassCastException is thrown. Every branch except the early return for white-noise rows
     * without MusicData attaches new click listeners that carry the item at this position, so a
     * recycled holder does not keep the click target of its previous row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 1:

                // Device-card rows show the product image resource, the name and the MAC, and the
                // card root takes the click.
                DeviceCardViewHolder deviceCardViewHolder = (DeviceCardViewHolder) holder;
                DeviceListItem deviceListItem = (DeviceListItem) getItem(position);
                //设置图片
                ((ImageView) deviceCardViewHolder.binding.background).setImageResource(deviceListItem.getProductImageResId());
                //设置设备名称
                ((TextView) deviceCardViewHolder.binding.nameText).setText(deviceListItem.getDeviceName());
                //设置mac地址
                ((TextView) deviceCardViewHolder.binding.selectedIcon).setText(deviceListItem.getMac());

                // ClickDispatcher gets the adapter, a code and the item; the codes used in this
                // method are 0 for found devices, 2 device cards, 3 feedback devices, 4 messages,
                // 5 products and 6 connection states.
                ClickDispatcher clickDispatcher = new ClickDispatcher(this, 2, deviceListItem);
                ((CardView) deviceCardViewHolder.binding.root).setOnClickListener(clickDispatcher);
                break;

            case 4:

                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                ProductInfo product = (ProductInfo) getItem(position);

                //点击事件
                ClickDispatcher clickDispatcher5 = new ClickDispatcher(this, 5, product);
                ((ConstraintLayout) bannerViewHolder.binding.root).setOnClickListener(clickDispatcher5);

                // Only the first product image is loaded through Glide, and only when the list is
                // non-null and non-empty.
                List<String> image = product.getImage();
                if (image != null && !image.isEmpty()) {
                //设置图片
                com.bumptech.glide.Glide.with((ImageView) bannerViewHolder.binding.imageView).load(image.get(0)).into((ImageView) bannerViewHolder.binding.imageView);
                }
                ((TextView) bannerViewHolder.binding.textView).setText( product.getName());
                break;

            case 3:

                ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) holder;
                // A getIsRead() of 0 means unread: the red dot b is shown and the read label f is
                // hidden. Any other value, for example 1, hides the dot and shows the label.
                MessageInfo messageInfo = (MessageInfo) getItem(position);
                View view = (View) constraintViewHolder.binding.b;
                //是否显示红点
                view.setVisibility(messageInfo.getIsRead() == 0 ? View.VISIBLE : View.GONE);

                //是否显示已读
                ((TextView) constraintViewHolder.binding.f).setVisibility(messageInfo.getIsRead() == 0 ? View.GONE : View.VISIBLE);
                //设置图片
                if (!StringUtils.isBlank(messageInfo.getImage())) {
                    // The Glide request is tied to the row's context. The image view is shown only
                    // for a non-blank image and is set to GONE otherwise, so a recycled row does
                    // not show an earlier message's picture.
                    Context context = ((ConstraintLayout) constraintViewHolder.binding.a).getContext();
                    com.bumptech.glide.RequestBuilder nVar = com.bumptech.glide.Glide.with(context).load(messageInfo.getImage());
                    //设置图片
                    nVar.into((ImageView) constraintViewHolder.binding.d);
                    ((ImageView) constraintViewHolder.binding.d).setVisibility(View.VISIBLE);

                } else {

                    ((ImageView) constraintViewHolder.binding.d).setVisibility(View.GONE);

                }

                ((TextView) constraintViewHolder.binding.g).setText(messageInfo.getTitle());
                ((TextView) constraintViewHolder.binding.c).setText(messageInfo.getIntro());
                //设置点击事件
                ClickDispatcher clickDispatcher4 = new ClickDispatcher(this, 4, messageInfo);
                ((ConstraintLayout) constraintViewHolder.binding.a).setOnClickListener(clickDispatcher4);
                break;

            default:
                MusicViewHolder fragmentViewHolder = (MusicViewHolder) holder;
                WhiteNoiseListItem item = (WhiteNoiseListItem) getItem(position);
                MusicData musicData = item.getMusicData();
                // With no MusicData the row stays exactly as its previous binding left it,
                // listeners included.
                if (musicData == null) return;

                // ListRowBinding here holds the music row: thirdView is the name, secondView the
                // wave animation and imageView the delete button. The name gets
                // WhiteNoiseClickListener code 0 and the delete button code 1, and both carry the
                // MusicData, not the list item.
                ListRowBinding rowBinding = fragmentViewHolder.binding;

                //设置音乐名称
                ((TextView) rowBinding.thirdView).setText(musicData.getName());
                ((TextView) rowBinding.thirdView).setSelected(item.isPlay());

                // A playing row has a selected name and shows the wave playing at speed 0.7. Other
                // rows stop the wave and make it INVISIBLE, which keeps its layout space, unlike
                // GONE.
                if (item.isPlay()) {
                    ((LottieAnimationView) rowBinding.secondView).setVisibility(View.VISIBLE);
                    ((LottieAnimationView) rowBinding.secondView).setSpeed(0.7f);
                    LottieAnimationView lottieView = (LottieAnimationView) rowBinding.secondView;
                    lottieView.playAnimation();
                } else {
                    ((LottieAnimationView) rowBinding.secondView).setVisibility(View.INVISIBLE);
                    LottieAnimationView lottieView = (LottieAnimationView) rowBinding.secondView;
                    lottieView.cancelAnimation();
                }
                //设置名称监听
                ((TextView) rowBinding.thirdView).setOnClickListener(new WhiteNoiseClickListener(this, musicData, 0));

                //设置点击删除事件
                ((ImageView) rowBinding.imageView).setOnClickListener(new WhiteNoiseClickListener(this, musicData, 1));

                break;
            // Cases 5, 2 and 0 come after default in the source, but a Java switch matches labels
            // by value, so those kinds still reach their own branches.
            case 5:

                DeviceSmallViewHolder tagViewHolder = (DeviceSmallViewHolder) holder;
                DeviceConnectionState state = (DeviceConnectionState) getItem(position);
                //设置名称
                tagViewHolder.binding.label.setText(state.getName());
                //设置图标
                tagViewHolder.binding.icon.setImageResource(state.getImageResId());

                ClickDispatcher clickDispatcher3 = new ClickDispatcher(this, 6, state);
                tagViewHolder.binding.container.setOnClickListener(clickDispatcher3);

                break;
            case 2:

                // Feedback rows also use ListRowBinding: secondView shows the device name,
                // imageView the image resource, and the root takes the click with code 3.
                FeedbackViewHolder bindingViewHolder = (FeedbackViewHolder) holder;
                FeedbackDeviceInfo feedbackDeviceInfo = (FeedbackDeviceInfo) getItem(position);

                //设置设备名称
                ((TextView) bindingViewHolder.binding.secondView).setText(feedbackDeviceInfo.getDeviceName());

                ListRowBinding feedbackDeviceDialogBuilder = bindingViewHolder.binding;
                //设置设备图片
                ((ImageView) feedbackDeviceDialogBuilder.imageView).setImageResource(feedbackDeviceInfo.getImgResId());
                //设置点击事件
                ClickDispatcher clickDispatcher2 = new ClickDispatcher(this, 3, feedbackDeviceInfo);
                feedbackDeviceDialogBuilder.getRoot().setOnClickListener(clickDispatcher2);
                break;

            case 0:

                FindDeviceViewHolder findDeviceViewHolder = (FindDeviceViewHolder) holder;
                DeviceInfo deviceInfo = (DeviceInfo) getItem(position);
                //设置图片
                ((ImageView) findDeviceViewHolder.binding.c).setImageResource(deviceInfo.getImageResId());
                //设置设备名称
                ((TextView) findDeviceViewHolder.binding.f).setText(deviceInfo.getDeviceName());
                //设置mac地址
                ((TextView) findDeviceViewHolder.binding.e).setText(deviceInfo.getMac());

                //设置点击事件
                ClickDispatcher clickDispatcher1 = new ClickDispatcher(this, 0, deviceInfo);
                ((ConstraintLayout) findDeviceViewHolder.binding.b).setOnClickListener(clickDispatcher1);

                break;
        }
    }

    // 按布局逐个查找子视图，缺少任一视图时抛出异常
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Like the bind method, this switches on this.viewType, not the parameter. Each case
        // inflates with attachToRoot false, so RecyclerView attaches the row itself. A null result
        // from c_2.u for any required id ends in a NullPointerException that names missingId.
        switch (this.viewType) {
            case 1:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
                    // Starts as tv_device_mac, which stays when the MAC view is the null one; the
                    // other null results overwrite it in their branches, for example
                    // tv_device_name at the innermost level.
                    int missingId = R.id.tv_device_mac;
                    ImageView imageView = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_device);
                    if (imageView != null) {
                        LinearLayout itemLayout = (LinearLayout) com.bumptech.glide.c_2.u(view, R.id.ll_device_item);
                        if (itemLayout != null) {
                            TextView macView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_device_mac);
                            if (macView != null) {
                                TextView nameView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_device_name);
                                if (nameView != null) {
                                    // The trailing 4 selects the ImageItemBinding variant used for this
                                    // layout.
                                    ImageItemBinding deviceRow = new ImageItemBinding((CardView) view, imageView, itemLayout, macView, nameView, 4);
                                    return new DeviceCardViewHolder(deviceRow);
                                }
                                missingId = R.id.tv_device_name;
                            }
                        } else {
                            missingId = R.id.ll_device_item;
                        }
                    } else {
                        missingId = R.id.iv_device;
                    }
                    // getResourceName gives the full package:type/entry name of the missing id for
                    // the message.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

            case 2:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_feedback_device, parent, false);
                    // In this case missingId is set just before each lookup, so it always names
                    // the lookup that failed.
                    int missingId = R.id.iv_feedback_device;
                    ImageView imageView = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_feedback_device);
                    if (imageView != null) {
                        missingId = R.id.tv_feedback_device_name;
                        TextView nameView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_feedback_device_name);
                        if (nameView != null) {
                            missingId = R.id.view_feedback_device_divider;
                            View dividerView = com.bumptech.glide.c_2.u(view, R.id.view_feedback_device_divider);
                            if (dividerView != null) {
                                // The divider is required even though onBindViewHolder never
                                // touches it; the 14 is passed through as it stands.
                                ListRowBinding binding = new ListRowBinding((ConstraintLayout) view, imageView, nameView, dividerView, 14);
                                return new FeedbackViewHolder(binding);
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

            case 4:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
                    int missingId = R.id.iv_product_image;
                    ImageView imageView = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_product_image);
                    if (imageView != null) {
                        missingId = R.id.tv_product_name;
                        TextView nameView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_product_name);
                        if (nameView != null) {
                            ImageTextBinding binding3 = new ImageTextBinding((ConstraintLayout) view, imageView, nameView, 16);
                            return new BannerViewHolder(binding3);
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

            case 3:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
                    // The message layout needs six child views, and each one sets missingId before
                    // its lookup.
                    int missingId = R.id.iv_message;
                    ImageView imageView = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_message);
                    if (imageView != null) {
                        missingId = R.id.ll_message_item;
                        LinearLayout itemLayout = (LinearLayout) com.bumptech.glide.c_2.u(view, R.id.ll_message_item);
                        if (itemLayout != null) {
                            missingId = R.id.tv_message_content;
                            TextView contentView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_message_content);
                            if (contentView != null) {
                                missingId = R.id.tv_message_read;
                                TextView readView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_message_read);
                                if (readView != null) {
                                    missingId = R.id.tv_message_title;
                                    TextView titleView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_message_title);
                                    if (titleView != null) {
                                        missingId = R.id.v_red_dot;
                                        View redDotView = com.bumptech.glide.c_2.u(view, R.id.v_red_dot);
                                        if (redDotView != null) {
                                            ItemMessageBinding binding4 = new ItemMessageBinding((ConstraintLayout) view, imageView, itemLayout, contentView, readView,
                                                    titleView, redDotView);
                                            return new ConstraintViewHolder(binding4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

            default:
                {
                    // Any kind outside 0 to 5 inflates the music row, which is what the default
                    // branch of onBindViewHolder expects.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
                    int missingId = R.id.iv_delete_music;
                    ImageView deleteView = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_delete_music);
                    if (deleteView != null) {
                        missingId = R.id.lottie_voice_wave;
                        LottieAnimationView waveView = (LottieAnimationView) com.bumptech.glide.c_2.u(view,
                                R.id.lottie_voice_wave);
                        if (waveView != null) {
                            missingId = R.id.tv_music_name;
                            TextView nameView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_music_name);
                            if (nameView != null) {
                                // The constructor order puts deleteView in imageView, waveView in
                                // secondView and nameView in thirdView, the fields the bind branch
                                // reads.
                                ListRowBinding binding2 = new ListRowBinding((ConstraintLayout) view, deleteView, waveView, nameView, 15);
                                return new MusicViewHolder(binding2);
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

            case 5:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_device_small, parent, false);
                    // Starts as tv_device_name, which stays only when the name view is missing;
                    // the else branches replace it with cl_product or iv_device.
                    int missingId = R.id.tv_device_name;
                    ConstraintLayout productLayout = (ConstraintLayout) com.bumptech.glide.c_2.u(view, R.id.cl_product);
                    if (productLayout != null) {
                        ImageView imageView = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_device);
                        if (imageView != null) {
                            TextView nameView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_device_name);
                            if (nameView != null) {
                                ItemLayoutBinding binding1 = new ItemLayoutBinding((ConstraintLayout) view, productLayout, imageView, nameView, 0);
                                return new DeviceSmallViewHolder(binding1);
                            }
                        } else {
                            missingId = R.id.iv_device;
                        }
                    } else {
                        missingId = R.id.cl_product;
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

            case 0:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_device, parent, false);
                    // Starts as tv_device_mac, which stays if the MAC view is null. The nested
                    // branches replace it with iv_device, ll_device_item, tv_device_name or
                    // view_line. Unlike kind 1, this layout also requires view_line.
                    int missingId = R.id.tv_device_mac;
                    ImageView imageView = (ImageView) com.bumptech.glide.c_2.u(view, R.id.iv_device);
                    if (imageView != null) {
                        LinearLayout itemLayout = (LinearLayout) com.bumptech.glide.c_2.u(view, R.id.ll_device_item);
                        if (itemLayout != null) {
                            TextView macView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_device_mac);
                            if (macView != null) {
                                TextView nameView = (TextView) com.bumptech.glide.c_2.u(view, R.id.tv_device_name);
                                if (nameView != null) {
                                    missingId = R.id.view_line;
                                    View lineView = com.bumptech.glide.c_2.u(view, R.id.view_line);
                                    if (lineView != null) {
                                        ItemFindDeviceBinding binding5 = new ItemFindDeviceBinding((ConstraintLayout) view,
                                                imageView, itemLayout, macView, nameView, lineView);
                                        return new FindDeviceViewHolder(binding5);
                                    }
                                } else {
                                    missingId = R.id.tv_device_name;
                                }
                            }
                        } else {
                            missingId = R.id.ll_device_item;
                        }
                    } else {
                        missingId = R.id.iv_device;
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
    }
}
