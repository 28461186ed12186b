/*
 * Keeps one shared, most-recent-first list of called user ids.
 */
package com.brarano.app.logic.videogame;

import java.util.LinkedList;

/** The users called most recently, newest first (at most 50). */
public class RecentCallManager {
    private static final RecentCallManager instance = new RecentCallManager();
    private final LinkedList<String> users = new LinkedList<>();

    public static RecentCallManager getInstance() {
        return instance;
    }

    public synchronized void add(String userId) {
        if (userId == null) {
            return;
        }
        // Removing first moves a repeated id to the front rather than adding a duplicate; the 51st
        // entry, at the tail, is then dropped.
        users.remove(userId);
        users.addFirst(userId);
        if (users.size() > 50) {
            users.removeLast();
        }
    }
}
