package com.brarano.app.logic;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.BlockListMsg;
import com.brarano.app.logic.protocol.msg.BlockMsg;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;

/** The users I blocked: block through the server, and the list kept for filtering. */
public class BlockManager extends BaseLogic {
    private static BlockManager instance;

    /**
     * Null until getBlockList is first called; after that it is never null again, so getBlockList
     * asks the server only once.
     */
    private ArrayList<GameInfo> blockList;

    public static synchronized BlockManager getInstance() {
        if (instance == null) {
            instance = new BlockManager();
        }
        return instance;
    }

    public void block(String uid) {
        BlockMsg.Request req = new BlockMsg.Request();
        req.uid = uid;
        RequestManager.getInstance().request(req, this);
    }

    /** The blocked users known so far; the first call loads them from the server. */
    public synchronized ArrayList<GameInfo> getBlockList() {
        if (blockList == null) {
            blockList = new ArrayList<>();
            RequestManager.getInstance().request(new BlockListMsg.Request(), this);
        }
        // Callers get a copy, so they cannot change the kept list, and a later reply cannot change
        // a list they already hold.
        return new ArrayList<>(blockList);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // A failed or empty reply leaves the list as it was, for both block and list replies.
        if (data == null || data.getInt("result", 1) != 0) {
            return;
        }
        if (msg.what == BlockMsg.CODE) {
            // The server's full list is fetched again rather than adding the user locally, so the
            // kept list matches the server.
            RequestManager.getInstance().request(new BlockListMsg.Request(), this);
        } else if (msg.what == BlockListMsg.CODE) {
            BlockListMsg.Response resp = (BlockListMsg.Response) data.getSerializable("resp");
            synchronized (this) {
                // The whole list is swapped under the same lock as getBlockList; a reply with no
                // data gives an empty list.
                blockList = resp == null || resp.data == null ? new ArrayList<GameInfo>() : new ArrayList<>(Arrays.asList(resp.data));
            }
        }
    }
}
