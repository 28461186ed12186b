/*
 * Builds the rating dialog's whole view tree in code in the constructor: a white vertical panel
 * with the nickname, a read-only five-star bar, optional tag and comment lines, and a confirm
 * label that dismisses the dialog. No view is kept in a field, so the content is fixed once the
 * dialog is built.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.util.StringUtils;

/** Shows the rating a caller gave the host after a call: nickname, stars, tags and comment. */
public class VideoGameReceviedJudgeDialog extends Dialog {

    public VideoGameReceviedJudgeDialog(Context context, VideoGameManager.GameScoreInfo score, GameInfo self) {
        super(context, R.style.Dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Padding is 16dp converted to pixels, so it is 32px at density 2.0; the same value is
        // reused as the confirm label's top gap.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(context);
        name.setTextColor(0xFF222222);
        name.setText(score.getNickName());
        root.addView(name);
        RatingBar rating = new RatingBar(context);
        rating.setNumStars(5);
        rating.setIsIndicator(true);
        // The score is halved to fit five stars, so a score of 7 shows 3.5 stars.
        rating.setRating(score.getScore() / 2f);
        root.addView(rating);
        // Null or empty tags add no line at all, and neither does an empty comment.
        if (score.getTags() != null && score.getTags().length > 0) {
            TextView tags = new TextView(context);
            tags.setText(android.text.TextUtils.join(" ", score.getTags()));
            root.addView(tags);
        }
        if (!StringUtils.isEmpty(score.getComment())) {
            TextView comment = new TextView(context);
            comment.setText(score.getComment());
            root.addView(comment);
        }
        TextView ok = new TextView(context);
        ok.setText(R.string.confirm);
        ok.setPadding(0, pad, 0, 0);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        setContentView(root);
    }
}
