/*
 * Robolectric tests that start MainActivity, send sticky ACTION_BATTERY_CHANGED intents and then
 * read the gauge and the texts on both tabs. Each broadcast is followed by idling the main looper,
 * so the receivers have run before any view is read.
 */
package com.caldemex.ampere.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.skyfishjy.library.RippleBackground;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with its own
     * freshly set-up activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A null level leaves EXTRA_LEVEL out of the intent, which covers the missing-level case;
     * temperature, voltage and technology are fixed.
     */
    private void sendBattery(int status, int health, Integer level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4187)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        if (level != null) {
            intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        }
        activity.sendStickyBroadcast(intent);
        // Without this idle the queued broadcast would not yet be handled, and the views would
        // still hold their initial text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A figure such as "4.15V" loses its trailing V, parses to 4.15 and passes because it lies
     * above 4.08 and at most 4.19; the figure is also the failure message.
     */
    private void assertChargingFigure(int id) {
        String figure = text(id);
        assertTrue(figure, figure.endsWith("V"));
        double value = Double.parseDouble(figure.substring(0, figure.length() - 1));
        assertTrue(figure, value > 4.08 && value <= 4.19);
    }

    @Test
    public void start() {
        assertNotNull(activity.findViewById(R.id.arc_progress));
        assertTrue(((RippleBackground) activity.findViewById(R.id.content)).isRippleAnimationRunning());
    }

    @Test
    public void chargingBroadcastFillsBothTabs() {
        sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 80);
        WaveLoadingView gauge = activity.findViewById(R.id.arc_progress);
        // A level of 80 gives a progress of 20 (100 - 80), while the centre title shows the level
        // itself.
        assertEquals(20, gauge.getProgressValue());
        assertEquals("80%", gauge.getCenterTitle());
        assertEquals("80%", text(R.id.remaining));
        // 315 tenths of a degree is 31.5, and the expected "31" shows that the value is truncated
        // rather than rounded.
        assertEquals("31\u00b0c", text(R.id.temp));
        assertEquals("4187mV", text(R.id.voltage));
        assertEquals("Good", text(R.id.health));
        assertEquals("Li-ion", text(R.id.tech));
        assertEquals("Charging", text(R.id.chargingstat));
        assertChargingFigure(R.id.input);
        assertChargingFigure(R.id.output);
        assertEquals("Charging", text(R.id.chargingstatus));
    }

    @Test
    public void dischargingOverheatedWithoutLevel() {
        sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT, null);
        // While discharging, both charging figures are expected to be "-", and a missing level is
        // expected to show as -1.
        assertEquals("-", text(R.id.input));
        assertEquals("-", text(R.id.output));
        assertEquals("Discharging", text(R.id.chargingstat));
        assertEquals("Discharging", text(R.id.chargingstatus));
        assertEquals("over heat", text(R.id.health));
        assertEquals("-1%", text(R.id.remaining));
    }

    @Test
    public void broadcastAfterRecreate() {
        // With no assertions, this test passes as long as recreating the activity and then
        // delivering a broadcast throws nothing.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 80);
    }
}
