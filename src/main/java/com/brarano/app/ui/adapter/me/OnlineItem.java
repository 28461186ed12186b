package com.brarano.app.ui.adapter.me;

/** The online toggle row; its switch shows the self info's online state. */
public class OnlineItem extends MeListItem {
}
