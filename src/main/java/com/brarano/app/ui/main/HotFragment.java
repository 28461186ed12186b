package com.brarano.app.ui.main;

/** The Hot page of the Find tab: rank list 0, 2 columns. */
public class HotFragment extends BaseFindFragment {
    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }
}
