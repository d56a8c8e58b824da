/*
 * Compares RecyclerView list items for DiffUtil, with one branch per type number given to the
 * constructor. In each branch both items are cast to one model class; a key decides whether they
 * are the same item, and a few fields decide whether its contents changed. MultiTypeAdapter maps
 * its kinds onto types 2, 4, 5, 7, 8, 9 and 0 here. Types 1 and 2 share isSameMac and
 * isSameDeviceItem, while 9 and every unlisted value share isSameMusic and isSamePlayState, and
 * those helpers switch on the same field again. Items of the wrong class for the type throw
 * ClassCastException.
 */
package ui.adapter;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.alrino.audio.data.DeviceInfo;
import com.alrino.audio.data.DeviceListItem;
import com.alrino.audio.data.FeedbackDeviceInfo;
import com.alrino.audio.data.MessageInfo;
import com.alrino.audio.data.WhiteNoiseListItem;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.data.response.ProductCateInfo;
import com.alrino.audio.data.response.ProductInfo;

import app.model.DeviceConnectionState;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    /**
     * Chooses the comparison branch; it is final, so every comparison made by one callback uses
     * the same branch.
     */
    public final int type;
    public ItemDiffCallback(int i) {
        this.type = i;
    }

    /**
     * Content comparison, called only after areItemsTheSame() reports the same item; returning false makes the
     * row rebind.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (type) {
            case 0:
                // A DeviceInfo row is unchanged only when both its connection flag and its name
                // match; a null name on the old item throws NullPointerException.
                DeviceInfo oldItem2 = (DeviceInfo) oldItem;
                DeviceInfo newItem2 = (DeviceInfo) newItem;
                // 比较两个DeviceInfo对象的关键属性
                return oldItem2.isConnected() == newItem2.isConnected()
                        && oldItem2.getDeviceName().equals(newItem2.getDeviceName());

            case 1:
                return isSameDeviceItem((DeviceListItem) oldItem, (DeviceListItem) newItem);

            case 2:
                return isSameDeviceItem((DeviceListItem) oldItem, (DeviceListItem) newItem);

            // Never reached in practice, because areItemsTheSame also returns false for type 3, so
            // every submitted list removes and reinserts all rows.
            case 3:
                return false;

            case 4:
                FeedbackDeviceInfo oldItem4 = (FeedbackDeviceInfo) oldItem;
                FeedbackDeviceInfo newItem4 = (FeedbackDeviceInfo) newItem;
                // Contents use the same pid test as identity, so a feedback row that DiffUtil has
                // matched is never rebound, whatever else changed.
                return oldItem4.getPid() == newItem4.getPid();

            case 5:
                MessageInfo oldItem5 = (MessageInfo) oldItem;
                MessageInfo newItem5 = (MessageInfo) newItem;
                //比较消息是否已读
                return oldItem5.getIsRead() == newItem5.getIsRead();

            // A category keeps its id across store countries; its name follows the country's language.
            case 6:
                return ((ProductCateInfo) oldItem).getName().equals(((ProductCateInfo) newItem).getName());

            case 7:
                ProductInfo oldItem7 = (ProductInfo) oldItem;
                ProductInfo newItem7 = (ProductInfo) newItem;
                //比较说明页是否相同
                return oldItem7.getInstructionsPage().equals(newItem7.getInstructionsPage());

            // A DeviceConnectionState matched by id is never rebound by a diff, so a new name or
            // icon appears only when the row is bound for some other reason.
            case 8:
                return true;

            case 9:
                return isSamePlayState((WhiteNoiseListItem) oldItem, (WhiteNoiseListItem) newItem);

            default:
                return isSamePlayState((WhiteNoiseListItem) oldItem, (WhiteNoiseListItem) newItem);
        }
    }

    /**
     * DiffUtil pairs old and new rows with this check; false makes the row count as removed plus
     * inserted instead of changed.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
          switch (type) {
              case 0:
                  DeviceInfo oldItem2 = (DeviceInfo) oldItem;
                  DeviceInfo newItem2 = (DeviceInfo) newItem;
                  // A null MAC on the old item never matches, so such a row is always treated as
                  // new.
                  return oldItem2.getMac() != null ? oldItem2.getMac().equals(newItem2.getMac()) : false;
              case 1:
                  return isSameMac((DeviceListItem) oldItem, (DeviceListItem) newItem);

              case 2:
                  return isSameMac((DeviceListItem) oldItem, (DeviceListItem) newItem);

              case 3:
                  return false;

              case 4:
                  FeedbackDeviceInfo oldItem4 = (FeedbackDeviceInfo) oldItem;
                  FeedbackDeviceInfo newItem4 = (FeedbackDeviceInfo) newItem;
                  return oldItem4.getPid() == newItem4.getPid();

              case 5:
                  MessageInfo oldItem5 = (MessageInfo) oldItem;
                  MessageInfo newItem5 = (MessageInfo) newItem;
                  // Messages are matched by id with equals, so a null id on the old message throws
                  // NullPointerException.
                  return oldItem5.getId().equals(newItem5.getId());

              case 6:
                  ProductCateInfo oldItem6 = (ProductCateInfo) oldItem;
                  ProductCateInfo newItem6 = (ProductCateInfo) newItem;
                  //比较id是否相同
                  return oldItem6.getCateId().equals(newItem6.getCateId());

              case 7:
                  ProductInfo oldItem7 = (ProductInfo) oldItem;
                  ProductInfo newItem7 = (ProductInfo) newItem;
                  //比较产品id是否相同
                  return oldItem7.getPid().equals(newItem7.getPid());

              case 8:
                  DeviceConnectionState oldItem8 = (DeviceConnectionState) oldItem;
                  DeviceConnectionState newItem8 = (DeviceConnectionState) newItem;
                  return oldItem8.getId() == newItem8.getId();

              case 9:
                  return isSameMusic((WhiteNoiseListItem) oldItem, (WhiteNoiseListItem) newItem);

              default:
                  return isSameMusic((WhiteNoiseListItem) oldItem, (WhiteNoiseListItem) newItem);
          }
    }

    /**
     * Content test for types 1 and 2: a row is left alone when the connection flag and the name
     * are equal, and both branches run the same comparison.
     */
    public final boolean isSameDeviceItem(DeviceListItem oldItem, DeviceListItem newItem) {
        switch (type) {
            case 1:
                //比较连接状态和设备名称
                return oldItem.isConnected() == newItem.isConnected()
                        && oldItem.getDeviceName().equals(newItem.getDeviceName());
            default:
                //比较连接状态和设备名称
                return oldItem.isConnected() == newItem.isConnected()
                        && oldItem.getDeviceName().equals(newItem.getDeviceName());
        }
    }

    /**
     * Content test for type 9 and unlisted types: only the play flag counts, so a row is rebound
     * exactly when it starts or stops playing.
     */
    public final boolean isSamePlayState(WhiteNoiseListItem oldItem, WhiteNoiseListItem newItem) {
        switch (type) {
            case 9:
                //比较播放状态
                return oldItem.isPlay() == newItem.isPlay();
            default:
                //比较播放状态
                return oldItem.isPlay() == newItem.isPlay();
        }
    }

    /**
     * Identity test for types 1 and 2, keyed on the MAC. For type 1 it also closes, without
     * animation, any SwipeRevealLayout cached under the new item's MAC in DeviceListAdapter.cache.
     * This happens before the MACs are compared, so a cached row closes even when the result is
     * false.
     */
    public final boolean isSameMac(DeviceListItem oldItem, DeviceListItem newItem) {
        switch (type) {

            case 1:
                if (oldItem.getMac() != null && newItem.getMac() != null) {
                    //比较mac地址是否相等
                    SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) DeviceListAdapter.cache.get(newItem.getMac());
                    if (swipeRevealLayout != null) {
                        swipeRevealLayout.close(false);
                    }
                    return oldItem.getMac().equals(newItem.getMac());
                }
                // Type 1 treats a missing MAC on either side as a different item.
                return false;
            default:
                // Other types check only the old MAC for null; a null new MAC still gives false,
                // since equals returns false for null.
                return oldItem.getMac() != null ? oldItem.getMac().equals(newItem.getMac()) : false;
        }
    }

    /**
     * Identity test for white-noise rows, keyed on the MusicData id.
     */
    public final boolean isSameMusic(WhiteNoiseListItem oldItem, WhiteNoiseListItem newItem) {
        switch (type) {
            case 9:
                MusicData oldMusic = oldItem.getMusicData();
                MusicData newMusic = newItem.getMusicData();
                // A row without MusicData on either side never matches; after this check, a null
                // id on the old data would throw NullPointerException.
                if (oldMusic == null || newMusic == null) return false;
                return oldMusic.getId().equals(newMusic.getId());

            default:
                MusicData oldMusic1 = oldItem.getMusicData();
                MusicData newMusic1 = newItem.getMusicData();
                if (oldMusic1 == null || newMusic1 == null) return false;
                return oldMusic1.getId().equals(newMusic1.getId());
        }
    }
}
