/*
 * Reuses RegisterActivity's form to complete a profile. It relabels the confirm button, shows the
 * title and hides the rule area, then turns submission into a MatchStateManager profile update.
 * The screen closes only on a successful profile event.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.MatchStateManager;

import org.greenrobot.eventbus.Subscribe;

public class PerfectInfoActivity extends RegisterActivity
{
    /** Set by the form's own save: the avatar upload saves the profile too, and that leaves the form open. */
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        buttonOK.setText(R.string.confirm);
        tvTitle.setVisibility(View.VISIBLE);
        llRule.setVisibility(View.GONE);

    }

    @Override
    protected void registerAccount(String countryCode,
                                      String phoneNum,
                                      String nickName,
                                      String pwd,
                                      String headerUrl,
                                      String gender,
                                      String ageTag)
    {
        // Only nickName, gender, age and avatar are sent. countryCode, phoneNum and pwd are ignored,
        // so no account is created here.
        saved = true;
        MatchStateManager.getInstance().updateProfile(nickName,gender,ageTag,headerUrl);
    }

    @Subscribe
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event)
    {
        // With no threadMode set, this runs on the posting thread. Any non-zero result leaves the
        // screen open.
        if ( event == null || event.getResult() != 0)
            return;
        if (!saved || event.getWhat() != MatchStateManager.EVENT_PROFILE_UPDATED)
            return;

        finish();
    }

    @Override
    public void onBackPressed()
    {
        // back is ignored until the profile is completed
    }
}
