/*
 * Routes EQ results into EqSettingsViewModel by the kind fixed at construction. Kind 1 posts a
 * Boolean to connectionData. Kind 0 takes an EqPreset, checks the matching item of the shown list,
 * and posts both the list and the preset. Any other kind posts a SpatialAudioMode. As an
 * EqInfoListener, it sends a picked saved EQ's gains through the view model's EqModelImpl and then
 * runs onResult, so it must be built with kind 0 for that use.
 */
package app.viewmodel;

import app.model.EqMode;
import app.model.EqPreset;
import app.device.EqInfoListener;
import app.device.ResultListener;
import app.model.SpatialAudioMode;

import com.alrino.audio.data.EqItem;
import com.alrino.audio.database.entity.EqInfoEntity;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EqCallbackFactory implements ResultListener, EqInfoListener {
    public final EqSettingsViewModel viewModel;
    public final int kind;
    public EqCallbackFactory(EqSettingsViewModel eqSettingsViewModel,int kind) {
        this.kind = kind;
        this.viewModel = eqSettingsViewModel;
    }
    @Override
    public final void onResult(Object value) {
        switch (kind){
            case 1:
                Boolean loaded = (Boolean) value;
                viewModel.connectionData.postValue(loaded);
                break;
            default:
                SpatialAudioMode spatialSoundEffect = (SpatialAudioMode) value;
                viewModel.spatialAudioData.postValue(spatialSoundEffect);
                break;
            case 0:
                EqPreset commonEqInfo = (EqPreset) value;
                viewModel.getClass();
                Logger.log("EqViewModel", "CommonEqInfo = " + commonEqInfo);

                List currentList = null;
                EqItem selectedItem = null;
                // The preset's index picks the list item. Indices below 32 also take their EqMode
                // preset.
                int selectedItemIndex = commonEqInfo.index;

                if(viewModel.eqItemsLiveData != null && viewModel.eqItemsLiveData.getValue() != null
                        && !((List)viewModel.eqItemsLiveData.getValue()).isEmpty()){
                    // The list is a copy, but the EqItem objects are shared, so the setters below
                    // also change the items the previous list holds.
                    currentList = new ArrayList<>((Collection<?>)((List)viewModel.eqItemsLiveData.getValue()));
                    Iterator iterator = currentList.iterator();
                    // the new "add" item is appended after the loop so the list is not changed while iterating
                    EqItem pendingAddItem = null;

                    while(iterator.hasNext()) {
                        EqItem eqItem = (EqItem)iterator.next();
                        if(eqItem.getIndex() == selectedItemIndex) {
                            selectedItem = eqItem;
                            if(selectedItemIndex < 32){
                                selectedItem.setEqPreset(EqMode.fromMode(selectedItemIndex));
                            }
                            selectedItem.setGain(commonEqInfo.gains);
                            selectedItem.setChecked(true);
                            selectedItem.setEqName(commonEqInfo.name);
                            if(selectedItem.isAddEqItem()){
                                // Selecting the add item turns it into a real EQ. While the list
                                // holds fewer than 9 items, a new add item with the next index is
                                // appended. For example, 8 items with the add item at 35 selected
                                // become 9 items with a new add item at 36; a 9-item list gets
                                // none.
                                if(currentList.size() < 6 + 3){
                                    EqItem newEqItem = new EqItem(
                                            null, false, true, "");
                                    newEqItem.setIndex(selectedItemIndex + 1);
                                    pendingAddItem = newEqItem;
                                }
                            }
                            // Cleared after the check above, so the selected item never stays an
                            // add item.
                            selectedItem.setIsAddEqItem(false);
                        }else{
                            // Only items carrying the preset's index stay checked.
                            eqItem.setChecked(false);
                        }
                    }
                    if(pendingAddItem != null){
                        currentList.add(pendingAddItem);
                    }
                    viewModel.eqItemsLiveData.postValue(currentList);
                }
                // Posted even when there is no list to update.
                viewModel.commonEqLiveData.postValue(commonEqInfo);
                break;
        }
    }

    /**
     * A saved custom EQ the user picked (kind 0): its gains go to the device and it becomes the
     * current EQ.
     */
    @Override
    public final void onEqInfoUpdated(EqInfoEntity entity) {
        EqPreset preset = new EqPreset();
        preset.index = entity.getCustomIndex();
        preset.name = entity.getName();
        // Gains go into a 10-slot array. More than 10 gains throws ArrayIndexOutOfBoundsException;
        // fewer leaves the remaining slots at 0.
        preset.gains = new int[10];
        for (int i = 0; i < entity.getGain().size(); i++) {
            preset.gains[i] = entity.getGain().get(i);
        }
        viewModel.eqSettingModel.sendEqInfo(preset.index, EqMode.FREQUENCIES, preset.gains);
        // onResult follows the kind switch, so the list is updated only for an instance built with
        // kind 0.
        onResult(preset);
    }

    /**
     * The picked EQ is no longer saved: the device goes back to the standard preset.
     */
    @Override
    public final void onReset() {
        viewModel.eqSettingModel.applyEqMode(EqMode.STANDARD);
    }
}
