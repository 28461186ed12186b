package com.brarano.app.ui.main;

/** The New page of the Find tab: rank list 1, 2 columns. */
public class NewFragment extends BaseFindFragment {
    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getCategoryId() {
        return 1;
    }
}
