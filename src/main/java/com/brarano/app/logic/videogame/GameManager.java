package com.brarano.app.logic.videogame;

/** Reloads the game data that depends on the app language (after the language changes). */
public class GameManager {
    private static final GameManager instance = new GameManager();

    public static GameManager getInstance() {
        return instance;
    }

    public void refresh() {
        GameListManager.getInstance().requestGameList();
        VideoCacheManager.getInstance().loadGifts();
    }
}
