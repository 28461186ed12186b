package com.brarano.app.ui.event;

/** The gift panel asked the peer for a gift instead of sending one. */
public class AskGiftEvent {
}
