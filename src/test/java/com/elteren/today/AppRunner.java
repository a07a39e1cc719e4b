package com.elteren.today;

import com.elteren.today.service.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's run command (tools/run-app.sh): starts the weather API stand-in, launches the app from
 * its launcher under Robolectric, lets it run, prints the text on screen and writes a PNG of it.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost().startServer();
        try {
            String at = System.getProperty("app.location", "");
            if (at.contains(",")) {
                String[] latLon = at.split(",");
                host.deviceAt(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
            }
            host.bindable(WeatherService.class);
            host.launch();
            host.run(Long.getLong("app.seconds", 8) * 1000);
            System.out.println("---- screen ----");
            System.out.print(host.screenText());
            String png = System.getProperty("app.png", "target/app-screen.png");
            host.screenshot(png);
            System.out.println("---- PNG: " + png + " ----");
        } finally {
            host.stop();
        }
    }
}
