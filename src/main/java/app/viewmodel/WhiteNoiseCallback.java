/*
 * Handles Retrofit replies for a white noise list screen, with callbackType choosing the job. Type
 * 0 handles the recommended music list; any other value handles a login status reply. A successful
 * type 0 reply becomes display items posted to whiteNoiseList and SongInfo entries that replace
 * the player's playlist. A type 0 failure enqueues a login status request answered by a new
 * callback of type 1. Error code 1003 in either kind of reply forces a logout.
 */
package app.viewmodel;

import app.api.ApiClient;

import app.bluetooth2.ManagerHolderB;

import com.lzx.starrysky.SongInfo;
import com.alrino.audio.data.WhiteNoiseListItem;
import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.data.response.MusicListResponse;

import app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.player.PlayerController;

import java.util.ArrayList;
import java.util.List;

public final class WhiteNoiseCallback implements Callback { 
	/**
	 * 0 takes the music list path; every other value takes the login status path.
	 */
	public final int callbackType;

	public final WhiteNoiseViewModel owner;

	public WhiteNoiseCallback(WhiteNoiseViewModel owner, int type) {
		this.callbackType = type;
		this.owner = owner;
	}

	@Override
	public final void onFailure(Call call, Throwable t) {
		switch (callbackType) {
			case 0: {
				// A failed list request is followed by a login status check.
				ApiClient.getService().getLoginStatus().enqueue(new WhiteNoiseCallback(owner, 1));
				break;
			}
			default:
				return;
		}
	}

	@Override
	public final void onResponse(Call call, Response response) {
		switch (callbackType) {
			case 0: {
				if (!response.isSuccessful()) {
					return;
				}
				final MusicListResponse genericResponse = (MusicListResponse) response.body();
				if (genericResponse == null) {
					return;
				}
				final List<MusicData> musicDataList = genericResponse.getData().getRecommendList();
				final ArrayList<WhiteNoiseListItem> items = new ArrayList<>();
				final PlayerController player = owner.player;
				final boolean playing = player.isPlaying();
				if (musicDataList != null) {
					for (MusicData data : musicDataList) {
						// An item can be marked only when its id is "-1", and only while the
						// player is playing.
						items.add(new WhiteNoiseListItem("-1".equals(data.getId()) && playing, data));
					}
				}
				owner.whiteNoiseList.postValue(items);
				// songList is replaced, not appended to, so the player's playlist built below
				// holds just this response's songs.
				owner.songList = new ArrayList<>();
				if (musicDataList != null) {
					for (MusicData data : musicDataList) {
						SongInfo info = new SongInfo();
						info.setSongId(data.getId());
						info.setSongUrl(data.getFilePath());
						info.setSongName(data.getName());
						info.setSongCover(data.getImage());
						owner.songList.add(info);
					}
				}
				// 200 is the same value that WhiteNoisePlayViewModel.syncPlayMode maps to
				// LoopMode.MODE_ONE_LOOP.
				player.setRepeatMode(200);
				player.clearPlaylist();
				player.addSongs(owner.songList);
				// The playlist is already replaced when this check runs, so a forced logout still
				// leaves the new songs loaded.
				if (genericResponse.getErrorCode() == 1003) {
					ManagerHolderB.INSTANCE.forceLogout();
				}
				break;
			}
			default: {
				if (!response.isSuccessful()) {
					return;
				}
				final CommonResponse genericResponse = (CommonResponse) response.body();
				if (genericResponse == null) {
					return;
				}
				Logger.log("WhiteNoiseViewModel", "getLoginStatus = " + genericResponse.getErrorCode());
				if (genericResponse.getErrorCode() == 1003) {
					ManagerHolderB.INSTANCE.forceLogout();
				}
				break;
			}
		}
	}

}
