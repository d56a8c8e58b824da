// Stands in for the music-player library's song entry: id, url, name, cover, artist, album, duration and extras of one track.
package com.lzx.starrysky;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SongInfo {
    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String songCover = "";
    private Bitmap coverBitmap;
    private String artist = "";
    private String album = "";
    private long duration;
    private boolean isObj;
    private HashMap<String, String> extras;

    public SongInfo() {
    }

    /** The entry as a parcel carries it back (ParcelCreator type 13). */
    public SongInfo(String songId, String songName, String artist, String album, String songUrl, long duration, boolean isObj, HashMap<String, String> extras) {
        this.songId = songId;
        this.songName = songName;
        this.artist = artist;
        this.album = album;
        this.songUrl = songUrl;
        this.duration = duration;
        this.isObj = isObj;
        this.extras = extras;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    @Override
    public String toString() {
        return "SongInfo(songId=" + songId + ", songName=" + songName + ", songUrl=" + songUrl + ")";
    }
}
