/*
 * Shows a fixed array of questions, given at construction, as numbered rows and turns a row tap
 * into a question choice. A tap sends the question's id and title to VideoGameManager and hides
 * the hint view passed in, linking the list to both game state and the screen's hint.
 */
package com.brarano.app.ui.videogame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.util.ArrayUtil;
import com.brarano.app.logic.protocol.msg.QuestionList;
import com.brarano.app.logic.videogame.VideoGameManager;

/**
 * Function : 小游戏题目适配器<br>
 */
public  class QuestionAdapter extends RecyclerView.Adapter {
    Context context;
    View hintView;
    QuestionList.Question[] questions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((QuestionHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateHolder(viewGroup, viewType);
    }

    public QuestionHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videogame_question, null);
        return new QuestionHolder(view);
    }

    public void bindHolder(QuestionHolder holder, final int position) {
        // A null or short array, or a null entry, draws nothing and leaves whatever the recycled
        // holder showed before.
        if (position < 0 || ArrayUtil.isEmpty(questions) || position >= questions.length)
            return;
        QuestionList.Question question = questions[position];
        if (holder == null || question == null)
            return;
        // Numbers start at 1: position 0 shows 1.
        holder.numberText.setText("" + (position + 1));

        holder.titleText.setText(question.getTitle());

    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.length;
    }

    /**
     * The array is stored as given, so later edits to it appear only after the adapter is
     * notified.
     */
    public QuestionAdapter(Context context, QuestionList.Question[] questions, View hintView) {
        this.context = context;
        this.hintView = hintView;
        this.questions = questions;
    }

    class QuestionHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView titleText;

        public QuestionHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.tvNum);
            titleText = (TextView) itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the row has no settled position after a
                    // change, which the bounds check rejects.
                    int position = getAdapterPosition();
                    if (position < 0 || ArrayUtil.isEmpty(questions) || position >= questions.length)
                        return;
                    QuestionList.Question question = questions[position];
                    if (question == null) return;
                    VideoGameManager.getInstance().selectQuestion(question.getId(), question.getTitle());
                    hintView.setVisibility(View.GONE);
                }
            });
        }
    }

}
