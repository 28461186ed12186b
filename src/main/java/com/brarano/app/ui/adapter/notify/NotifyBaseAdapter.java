/*
 * Fixes the item type of BaseRecyclerAdapter to ChatMessage, so both notification adapters share
 * one base that adds no behaviour.
 */
package com.brarano.app.ui.adapter.notify;

import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.ui.adapter.base.BaseRecyclerAdapter;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public abstract class NotifyBaseAdapter<H extends BaseViewHolder> extends BaseRecyclerAdapter<ChatMessage, H> {

}
