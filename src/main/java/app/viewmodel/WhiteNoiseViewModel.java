/*
 * Keeps a white-noise list in LiveData and marks which entry is playing, using the shared
 * PlayerController from PlayerHolder. The first markSelectedWhiteNoise call creates the LiveData
 * and registers a ViewModelBinder under the key "WhiteNoiseViewModel" in the player's callbacks.
 * onCleared removes that key.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.media.loader.PlayerHolder;
import app.player.PlayerController;

import com.alrino.audio.data.WhiteNoiseListItem;
import com.alrino.audio.data.response.MusicData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WhiteNoiseViewModel extends ViewModel {
    public androidx.lifecycle.MutableLiveData whiteNoiseList;
    public final PlayerController player = PlayerHolder.getPlayer();
    public ArrayList songList;

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        player.callbacks.remove("WhiteNoiseViewModel");
    }

    public final void markSelectedWhiteNoise(String selectedId) {
        List musicDataList;
        androidx.lifecycle.MutableLiveData whiteNoiseList = this.whiteNoiseList;
        PlayerController modelCache = this.player;

        if(whiteNoiseList == null){
            this.whiteNoiseList = new androidx.lifecycle.MutableLiveData();
            String key = "WhiteNoiseViewModel";
            ViewModelBinder callback = new ViewModelBinder(this, 1);
            HashMap c = modelCache.callbacks;
            // An existing entry under this key is kept rather than replaced.
            if (!c.containsKey(key)) {
                c.put(key, callback);
            }
        }

        musicDataList = (List) this.whiteNoiseList.getValue();
        ArrayList<WhiteNoiseListItem> list = new ArrayList<>();
        if(musicDataList == null){
            // Nothing is posted until something has set a list; the LiveData created above starts
            // with no value.
            return;
        }
        boolean f = modelCache.isPlaying();
        for (WhiteNoiseListItem item : (List<WhiteNoiseListItem>) musicDataList) {
            MusicData musicData = item.getMusicData();
            list.add(new WhiteNoiseListItem(
                    selectedId.equals(musicData.getId()) && f, musicData));
        }

        // A list of new items is posted, leaving the previous items unchanged.
        this.whiteNoiseList.postValue(list);
    }
}
