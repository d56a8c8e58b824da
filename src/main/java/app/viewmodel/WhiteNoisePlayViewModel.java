/*
 * Drives a white noise player screen through LiveData fields, most of them created on first use,
 * backed by the shared PlayerController from PlayerHolder. selectSong builds the current item and
 * the playlist from the player's songs. playCurrent and togglePlay start or pause playback, and
 * switchLoopMode steps the repeat mode before re-reading the mode from config. A sleep timer is
 * stored in AlarmPreferences as a start time and a duration in seconds. scheduleStop enqueues a
 * delayed WorkManager job and saves the timer, and refreshDuration posts the seconds that remain.
 * Playing state comes from a PlaybackCallback kept under the key "WhiteNoisePlayViewModel", which
 * onCleared removes.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.media.loader.AlarmPreferences;
import app.media.loader.PlayerHolder;
import app.player2.Player;
import app.player2.PlayerRef;

import com.lzx.starrysky.SongInfo;
import com.alrino.audio.data.WhiteNoiseListItem;
import com.alrino.audio.data.response.MusicData;
import com.alrino.audio.viewmodel.WhiteNoisePlayViewModel$StopMusicWorker;

import app.util.Logger;

import config.ConfigHolder;

import util.StringUtils;

import app.whitenoise.LoopMode;

import playback.PlaybackManager;

import app.player.PlayerController;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class WhiteNoisePlayViewModel extends ViewModel { 
	
	/**
	 * Null until getPlayingLiveData first runs, which is also when the playback callback is
	 * registered.
	 */
	public androidx.lifecycle.MutableLiveData playingLiveData;

	public androidx.lifecycle.MutableLiveData durationLiveData;

	public final androidx.lifecycle.MutableLiveData currentMusicLiveData = new androidx.lifecycle.MutableLiveData();

	public androidx.lifecycle.MutableLiveData modeLiveData;

	public androidx.lifecycle.MutableLiveData stateLiveData;

	public androidx.lifecycle.MutableLiveData playlistLiveData;


	/**
	 * Its callbacks map is keyed by owner name, and this view model uses the key
	 * "WhiteNoisePlayViewModel".
	 */
	public final PlayerController repository = PlayerHolder.getPlayer();

	@Override
	public final void onCleared() {
		// Removes whatever is stored under this key, which is the callback getPlayingLiveData put
		// unless the key was already taken.
		repository.callbacks.remove("WhiteNoisePlayViewModel");
	}

	
	/**
	 * Minutes are not wrapped into hours, e.g. 3725000 ms is 3725 s, or 62 min 5 s, giving
	 * "62:05".
	 */
	public static String formatDuration(long millis) {
		int seconds = (int) (millis / 1000);
		int minutes = seconds / 60;
		seconds = seconds % 60;
		return String.format("%02d:%02d", minutes, seconds);
	}

	
	public final androidx.lifecycle.MutableLiveData getDurationLiveData() {
		if (durationLiveData == null) {
			durationLiveData = new androidx.lifecycle.MutableLiveData();
			// A missing key parses the default "0". A stored value that is not a number makes
			// parseLong throw NumberFormatException.
			long startTime = Long.parseLong(AlarmPreferences.getInstance().getString("STOP_PLAY_START_TIME", String.valueOf(0)));
			long duration = Long.parseLong(AlarmPreferences.getInstance().getString("STOP_PLAY_DURATION", String.valueOf(0)));
			long nowTime = System.currentTimeMillis() / 1000;
			long useSeconds = nowTime - startTime;
			Logger.log("WhiteNoisePlayViewModel", "checkDuration " + startTime + " " + duration + " " + nowTime + " " + useSeconds);
			// An expired timer is reset first, e.g. start 1000, duration 600 and now 1700 give 700
			// > 600. saveStopTimer calls refreshDuration, which calls back into this getter, but
			// the field is already set by then, so the getter does not recurse.
			if (useSeconds > duration) {
				saveStopTimer(0, 0);
			}
			refreshDuration();
		}
		return durationLiveData;
	}

	public final void refreshDuration() {
		long startTime = Long.parseLong(AlarmPreferences.getInstance().getString("STOP_PLAY_START_TIME", String.valueOf(0)));
		long duration = Long.parseLong(AlarmPreferences.getInstance().getString("STOP_PLAY_DURATION", String.valueOf(0)));
		long nowTime = System.currentTimeMillis() / 1000;
		// Remaining seconds, e.g. start 1000, duration 600, now 1300 gives 300. Only a value above
		// the full duration, meaning a start later than now, posts 0. A negative remainder also
		// posts 0.
		long useSeconds = startTime + duration - nowTime;
		Logger.log("WhiteNoisePlayViewModel", "fetchDuration " + startTime + " " + duration + " " + nowTime + " " + useSeconds);
		if (useSeconds > duration || useSeconds < 0) {
			// Calling the getter here means a first call to refreshDuration creates the LiveData,
			// and that creation runs its own refresh before this post.
			getDurationLiveData().postValue(0L);
		} else {
			getDurationLiveData().postValue(useSeconds);
		}
	}


	
	public final androidx.lifecycle.MutableLiveData getPlayingLiveData() {
		if (playingLiveData == null) {
			playingLiveData = new androidx.lifecycle.MutableLiveData();
			PlaybackCallback callback = new PlaybackCallback(this, 0);
			HashMap callbacks = repository.callbacks;
			// The callback is put only when the key is absent, so an older entry under the same
			// key is kept.
			if (!callbacks.containsKey("WhiteNoisePlayViewModel")) {
				callbacks.put("WhiteNoisePlayViewModel", callback);
			}
		}
		return playingLiveData;
	}

	
	public final androidx.lifecycle.MutableLiveData getModeLiveData() {
		if (modeLiveData == null) {
			modeLiveData = new androidx.lifecycle.MutableLiveData();
			syncPlayMode();
		}
		return modeLiveData;
	}

	public final void syncPlayMode() { 
		// The mode comes from config rather than from the player. Values other than 100, 200 and
		// 300 post nothing, so the LiveData keeps its old value.
		final int playbackMode = ConfigHolder.getConfig().repeatMode;
		if (playbackMode == 100) {

			getModeLiveData().postValue(LoopMode.MODE_SEQ_LOOP);
		}
		if (playbackMode == 200) {

			getModeLiveData().postValue(LoopMode.MODE_ONE_LOOP);
		}
		if (playbackMode == 300) {

			getModeLiveData().postValue(LoopMode.MODE_SHUFFLE_LOOP);
		}
	}

	
	public final void selectSong(String id) {
		final ArrayList<SongInfo> songs = repository.playlist.getSongs();
		// An empty playlist leaves every LiveData untouched.
		if (songs.isEmpty()) return;
		final MusicData musicItem = new MusicData();
		final ArrayList<WhiteNoiseListItem> playlistItems = new ArrayList<>();
		for (final SongInfo songInfo : songs) {
			// Every song gets a list item. Each match for the id is copied into the single
			// musicItem, so with duplicate ids the last match's data wins and all matching items
			// share that one object.
			if (!id.equals(songInfo.getSongId())) {
				final WhiteNoiseListItem item = new WhiteNoiseListItem(false, new MusicData(songInfo.getSongId(), songInfo.getSongName(), songInfo.getSongUrl(), songInfo.getSongCover()));
				playlistItems.add(item);
				continue;
			}
			musicItem.setName(songInfo.getSongName());
			musicItem.setId(songInfo.getSongId());
			musicItem.setImage(songInfo.getSongCover());
			musicItem.setFilePath(songInfo.getSongUrl());
			final WhiteNoiseListItem item = new WhiteNoiseListItem(true, musicItem);
			playlistItems.add(item);
		}
		
		if (StringUtils.isEmpty(musicItem.getId())) {
			return;
		}
		currentMusicLiveData.postValue(musicItem);
		
		if (playlistLiveData == null) {
			playlistLiveData = new androidx.lifecycle.MutableLiveData();
		}
		playlistLiveData.postValue(playlistItems);
		// True only when the selected song is the player's current song and the player is playing.
		getPlayingLiveData().postValue(musicItem.getId().equals(repository.getCurrentSongId()) && repository.isPlaying());
	}

	
	public final void playCurrent() {
		final MusicData m = (MusicData) currentMusicLiveData.getValue();
		if (m == null) {
			return;
		}
		Logger.log("WhiteNoisePlayViewModel", "play " + m);
		
		// A song without a file path is not sent to the player.
		if (StringUtils.isEmpty(m.getFilePath())) {
			return;
		}
		repository.playById(m.getId());
	}

	
	/**
	 * Posts whether the shown song is the player's current song and is playing.
	 */
	public final void updatePlayState() {
		final MusicData m = (MusicData) currentMusicLiveData.getValue();
		getPlayingLiveData().postValue(m != null && m.getId().equals(repository.getCurrentSongId()) && repository.isPlaying());
	}

	
	public final void togglePlay() {
		// When the screen shows playing, the playback manager's player is paused if it is playing,
		// and the method returns without starting anything.
		if (Boolean.TRUE.equals(getPlayingLiveData().getValue())) {
			final PlaybackManager l = repository.playbackManager;
			PlayerRef h = l.getPlayer();
			if (h != null && ((Player) h).isPlaying()) {
				h = l.getPlayer();
				if (h != null) ((Player) h).pause();
			}
			return;
		}
		playCurrent();
	}

	
	public final void switchLoopMode() {
		final LoopMode modeValue = (LoopMode) getModeLiveData().getValue();
		if (modeValue == null) return;
		// Ordinals 0 or 1 set mode 200, 2 or 3 set 300, and 4 or 5 set 100. Any other ordinal
		// leaves the player's mode as it was, though syncPlayMode still runs.
		int ordinal = modeValue.ordinal();
		if (ordinal == 0 || ordinal == 1) {
			repository.setRepeatMode(200);
		} else if (ordinal == 2 || ordinal == 3) {
			repository.setRepeatMode(300);
		} else if (ordinal == 4 || ordinal == 5) {
			repository.setRepeatMode(100);
		}
		syncPlayMode();
	}

	

	
	/**
	 * Turns a running sleep timer off: its work is cancelled and the stored timer reset. Without a
	 * running timer nothing changes; a timer is set through the time picker.
	 */
	public final void toggleSleepTimer() {
		final Long remaining = (Long) getDurationLiveData().getValue();
		if (remaining != null && remaining > 0) {
			// cancelAllWork cancels every unfinished WorkManager job of the app, not just the stop
			// job enqueued by scheduleStop.
			WorkManager.getInstance(StringUtils.appContext).cancelAllWork();
			saveStopTimer(0, 0);
		}
	}

	/**
	 * Both values are in seconds. Saving 0 and 0 makes refreshDuration post 0, because start 0 and
	 * duration 0 give a negative remainder.
	 */
	public final void saveStopTimer(long startTime, long duration) {
		AlarmPreferences.getInstance().putString("STOP_PLAY_START_TIME", String.valueOf(startTime));
		AlarmPreferences.getInstance().putString("STOP_PLAY_DURATION", String.valueOf(duration));
		refreshDuration();
	}

	
	public final void scheduleStop(long delaySeconds) {
		final OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(WhiteNoisePlayViewModel$StopMusicWorker.class);
		// The delay is given in seconds, e.g. 1800 becomes 1800000 ms; setInitialDelay throws when
		// it would overflow.
		request.setInitialDelay(delaySeconds, TimeUnit.SECONDS);
		final OneTimeWorkRequest built = request.build();
		WorkManager.getInstance(StringUtils.appContext).enqueue(Collections.singletonList(built));
		// The start is saved as the current time in seconds, so refreshDuration then counts down
		// from delaySeconds.
		saveStopTimer(System.currentTimeMillis() / 1000, delaySeconds);
	}

}
