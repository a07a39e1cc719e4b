/*
 * Gives BaseFragment the framgent_home layout id and adds no view setup.
 */
package app.ui.settings;

import com.weather.today.forecast.local.R;

public class HomeFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.framgent_home;
    }

    @Override
    public void initViews() {

    }

}
