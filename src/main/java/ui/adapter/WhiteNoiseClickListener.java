/*
 * Handles taps on white-noise tracks by reaching the WhiteNoisePlayViewModel through the adapter's
 * data, a DeviceUpgradeModel whose target is the play activity. Type 0 starts the tapped track by
 * id, but only if it has a file path. Any other type skips to the track in the current playlist
 * and republishes the whole list with that track marked as playing. Nothing happens while the
 * adapter's data is null.
 */
package ui.adapter;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.alrino.audio.data.WhiteNoiseListItem;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.ui.WhiteNoisePlayNewActivity;

import app.util.Logger;

import java.util.ArrayList;

import app.device.DeviceUpgradeModel;
import app.viewmodel.WhiteNoisePlayViewModel;
import app.player.PlayerController;
import util.StringUtils;

public final class WhiteNoiseClickListener implements View.OnClickListener {

    public final int type;
    public final MultiTypeAdapter adapter;
    public final MusicData data;

    public WhiteNoiseClickListener(MultiTypeAdapter adapter, MusicData data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                DeviceUpgradeModel listener = (DeviceUpgradeModel) adapter.data;
                if (listener != null) {
                    WhiteNoisePlayViewModel viewModel = ((WhiteNoisePlayNewActivity) listener.target).viewModel;
                    Logger.log("WhiteNoisePlayViewModel","play "+data);
                    // A track with an empty file path is not started; playById runs only when
                    // getFilePath is non-empty.
                    if (StringUtils.isEmpty(data.getFilePath())) {
                        return;
                    } else {
                        viewModel.repository.playById(data.getId());
                    }
                }
            }
            break;

            default: {
                DeviceUpgradeModel listener = (DeviceUpgradeModel) adapter.data;
                if (listener != null) {
                    WhiteNoisePlayViewModel viewModel = ((WhiteNoisePlayNewActivity) listener.target).viewModel;
                    PlayerController player = viewModel.repository;
                    // With a single song there is nothing to switch to, so the tap is ignored.
                    if (player.playlist.getSongs().size() == 1)
                        return;
                    String currentId = player.getCurrentSongId();
                    // Tapping the current track still calls skipTo but does not rebuild the
                    // published list.
                    if (currentId.equals(data.getId())) {
                        player.skipTo(data.getId());
                        return;
                    } else {
                        player.skipTo(data.getId());
                        ArrayList songs = player.playlist.getSongs();
                        // The rebuilt list marks as playing the track whose id matches the clicked one.
                        ArrayList items = new ArrayList();
                        for (Object songObject : songs) {
                            SongInfo song = (SongInfo) songObject;

                            // Example: for playlist a, b, c and a tap on b, the items are flagged
                            // false, true, false, and each gets a MusicData built from its song's
                            // id, name, url and cover.
                            items.add(
                                    new WhiteNoiseListItem(
                                            song.getSongId().equals(data.getId()),
                                            new MusicData(
                                                    song.getSongId(),
                                                    song.getSongName(),
                                                    song.getSongUrl(),
                                                    song.getSongCover()
                                            )
                                    )
                            );

                        }
                        // The LiveData is created if missing, and postValue then delivers the list
                        // to observers on the main thread, so this step works from any thread.
                        if (viewModel.playlistLiveData == null)
                            viewModel.playlistLiveData = new androidx.lifecycle.MutableLiveData();
                        viewModel.playlistLiveData.postValue(items);
                    }
                }
            }

        }

    }
}
