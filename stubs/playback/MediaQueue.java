// Stands in for the music-player library's play queue: the songs in order and the current position.
package playback;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

public final class MediaQueue {
    private final ArrayList<SongInfo> songs = new ArrayList<>();
    private int index;

    public ArrayList<SongInfo> getSongs() {
        return songs;
    }

    /** Songs whose id is already queued are skipped. */
    public void addSongs(List<SongInfo> list) {
        for (SongInfo song : list) {
            if (indexOf(song.getSongId()) < 0) {
                songs.add(song);
            }
        }
    }

    public void clear() {
        songs.clear();
        index = 0;
    }

    public int indexOf(String songId) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getSongId().equals(songId)) {
                return i;
            }
        }
        return -1;
    }

    /** Makes the song with this id current; returns it, or null when it is not queued. */
    public SongInfo moveTo(String songId) {
        int i = indexOf(songId);
        if (i < 0) {
            return null;
        }
        index = i;
        return songs.get(i);
    }

    /** Moves by step, wrapping around the ends; returns the new current song or null when empty. */
    public SongInfo move(int step) {
        if (songs.isEmpty()) {
            return null;
        }
        index = ((index + step) % songs.size() + songs.size()) % songs.size();
        return songs.get(index);
    }

    public SongInfo current() {
        return songs.isEmpty() ? null : songs.get(Math.min(index, songs.size() - 1));
    }

    public int getIndex() {
        return index;
    }

    public boolean isFirstSong() {
        return index == 0;
    }

    public boolean isLastSong() {
        return index >= songs.size() - 1;
    }
}
