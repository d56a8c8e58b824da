// Stands in for the music-player library's access to its player control singleton, built on first use.
package app.media.loader;

import android.content.Context;

import app.core.MusicController;
import app.player.PlayerController;
import app.player2.Player;
import settings.AppContextProvider;

public final class PlayerHolder {
    private static PlayerController player;

    public static synchronized PlayerController getPlayer() {
        if (player == null) {
            Context context = MusicController.app != null ? MusicController.app : AppContextProvider.context;
            player = new PlayerController(new Player(context));
        }
        return player;
    }
}
