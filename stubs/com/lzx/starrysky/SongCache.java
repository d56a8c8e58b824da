// Stands in for the music-player library's song cache owner: its songs holder keeps the songs by id, covers included.
package com.lzx.starrysky;

public class SongCache {
    public Object songs;
}
