package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.net.bean.GameMessage;

/** The state of the in-call mini game carried by a chat message. */
public class SmallGameInfo extends GameMessage {
}
