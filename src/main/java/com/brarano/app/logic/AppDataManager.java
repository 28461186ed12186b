/*
 * Builds the country list for the country-code picker from a string-array resource on the first
 * request and keeps it for later calls. After the first build, it posts a UserOperateEvent of type
 * 128 on the default EventBus. Later calls return the same list object.
 */
package com.brarano.app.logic;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.model.CountryInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/** App-wide data kept on the device: the country list of the country-code picker. */
public class AppDataManager {
    private static final AppDataManager INSTANCE = new AppDataManager();

    /**
     * Null until the first getCountryList call; after that the callers share this one list.
     */
    private ArrayList<CountryInfo> countryList;

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    /** The countries sorted by name, read once from the resource array country_codes. */
    public synchronized ArrayList<CountryInfo> getCountryList() {
        // The check and the build run under the method's lock, so two threads asking at once do
        // not both build the list.
        if (countryList == null) {
            countryList = new ArrayList<>();
            for (String row : MeowApp.getContext().getResources().getStringArray(R.array.country_codes)) {
                // Each row holds "|"-separated fields, and the first three become the CountryInfo;
                // a row with fewer than three fields throws here.
                String[] parts = row.split("\\|");
                countryList.add(new CountryInfo(parts[0], parts[1], parts[2]));
            }
            // Posted only on the call that built the list, not on later calls.
            EventBus.getDefault().post(new UserOperateEvent(128));
        }
        return countryList;
    }

    public static class UserOperateEvent {
        private final int eventType;

        UserOperateEvent(int eventType) {
            this.eventType = eventType;
        }

        public int getEventType() {
            return eventType;
        }
    }
}
