/*
 * Keeps a fixed, read-only list of twenty bracketed emoji tags and checks whether a string is one
 * of them.
 */
package com.brarano.app.logic.emoji;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The emoji tags that chat text may hold, written as "[name]". */
public class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();

    private final List<String> emojis = Collections.unmodifiableList(Arrays.asList(
            "[smile]", "[laugh]", "[wink]", "[love]", "[kiss]", "[shy]", "[cool]", "[surprise]",
            "[cry]", "[sad]", "[angry]", "[sleep]", "[ok]", "[thumbsup]", "[clap]", "[heart]",
            "[rose]", "[gift]", "[party]", "[bye]"));

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public List<String> getEmojiList() {
        return emojis;
    }

    public boolean isEmoji(String tag) {
        // The match is exact and case-sensitive, so "smile" without brackets or "[Smile]" is not
        // an emoji; null gives false.
        return tag != null && emojis.contains(tag);
    }
}
