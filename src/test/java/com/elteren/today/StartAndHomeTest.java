package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.settings.PrefsStore;
import app.ui.settings.HomeFragment2;
import app.ui.settings.UnitSettingFragment;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs of issue G: the start, the home screen, the drawer's own actions and unit settings. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost().startServer().deviceAt(48.85, 2.35).bindable(WeatherService.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Fragment shown() {
        return ((FragmentActivity) host.activity).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void firstStartShowsUnitSettingsThenNextOpensHome() throws Exception {
        host.launch();
        assertTrue(host.activity instanceof MainActivity);
        assertTrue(shown() instanceof UnitSettingFragment);
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.tv_next).getVisibility());

        host.activity.findViewById(R.id.tv_next).performClick();
        host.run(500);

        assertTrue(shown() instanceof HomeFragment2);
        assertFalse(PrefsStore.getInstance().getValueWithDefault("is_first_open_app", Boolean.class, true));
        AlarmManager alarms = host.app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
