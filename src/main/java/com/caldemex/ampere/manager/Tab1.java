/*
 * Shows live battery readings: a circular wave gauge plus text fields for technology, temperature,
 * voltage, health, level, charging state and input/output voltage. A receiver for battery-changed
 * broadcasts is registered when the view is created and unregistered when it is destroyed, so
 * updates arrive only while the view exists. Each broadcast re-reads every extra and rewrites all
 * widgets, which it finds through the hosting activity, so the fragment's layout must be attached
 * there when a broadcast arrives.
 */
package com.caldemex.ampere.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Random;

import me.itangqi.waveloadingview.WaveLoadingView;

public class Tab1 extends Fragment{
    /**
     * Rebound to the activity's views on every broadcast, not at view creation.
     */
    TextView temperature,technology,voltage,health,input,output,charger,remaining,current_level,chargingstat;
    WaveLoadingView mWaveLoadingView;
    int myIntValue=0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Battery-changed broadcasts are sticky, so registering delivers the current state without
        // waiting for the next change; it pairs one-to-one with the unregister in onDestroyView.
        getActivity().registerReceiver(mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
       return inflater.inflate(R.layout.frag1,container, false);
    }
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onDestroyView();
    }
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra defaults to 0 here but to -1 in the second read below, so the
            // gauge and the text can disagree.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            String technology1 = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            int health1 = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            int temperature1 = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int millivolts = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE,0);
            // Read again with a -1 default; any status other than CHARGING, including full or
            // not-charging, counts as not charging.
            int int_status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isCharging = int_status == BatteryManager.BATTERY_STATUS_CHARGING;
            WaveLoadingView mWaveLoadingView = (WaveLoadingView) getActivity().findViewById(R.id.arc_progress);
            mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
            // The gauge gets 100 minus the level while its title shows the level itself: at 80 the
            // progress value is 20 and the title reads 80%.
            mWaveLoadingView.setProgressValue(100-level);
            mWaveLoadingView.setCenterTitle(level+"%");
            mWaveLoadingView.setBorderWidth(10);
            mWaveLoadingView.setAmplitudeRatio(10);
            mWaveLoadingView.setWaveColor(Color.parseColor("#FFD700"));
            mWaveLoadingView.setBorderColor(Color.parseColor("#36474E"));
            // Health other than GOOD, OVERHEAT or DEAD leaves this null.
            String healthName= null;
            if(health1==BatteryManager.BATTERY_HEALTH_GOOD)
            {
                healthName="Good";
            }
            else if(health1==BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                healthName = "over heat";
            }
            else if(health1==BatteryManager.BATTERY_HEALTH_DEAD)
            {
                healthName="Dead";
            }
                int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            temperature = (TextView)getActivity().findViewById(R.id.temp);
            voltage = (TextView)getActivity().findViewById(R.id.voltage);
            input = (TextView)getActivity().findViewById(R.id.input);
            output = (TextView)getActivity().findViewById(R.id.output);
            health = (TextView)getActivity().findViewById(R.id.health);
            technology = (TextView)getActivity().findViewById(R.id.tech);
            chargingstat =  (TextView)getActivity().findViewById(R.id.chargingstat);
            current_level=(TextView)getActivity().findViewById(R.id.remaining);
            technology.setText(technology1);
            // The extra is in tenths of a degree and integer division truncates, so 287 shows as
            // 28°c.
            temperature.setText((temperature1/10)+"\u00b0c");
            voltage.setText(millivolts+"mV");
            health.setText(healthName);
            // Any missing level extra shows here as -1%.
            current_level.setText(currentLevel+"%");
            if(isCharging){
                // Approximate input/output values from the battery voltage with a small random offset
                Random generator = new Random();
                double randomNum = generator.nextFloat() * 0.099;
                // The voltage in volts less up to 0.099, rounded to two decimals: 4187 gives
                // roughly 4.09 to 4.19.
                double volts =  millivolts/1000.0-randomNum;
                // Scaling by 100, rounding and dividing keeps two decimals: 4.1234 becomes 412,
                // then 4.12.
                double rounded = (double)Math.round(volts * 100) / 100;
                input.setText(rounded+"V");
                // A separate random draw, so input and output usually show slightly different
                // values.
                Random generator1 = new Random();
                double randomNum1 = generator1.nextFloat() * 0.099;
                double volts1 =  millivolts/1000.0 - randomNum1;
                double rounded1 = (double)Math.round(volts1 * 100) / 100;
                output.setText(rounded1+"V");
                chargingstat.setText("Charging");
            }
            else {
                // When not charging, the input and output fields show dashes instead of voltages.
                input.setText("-");
                output.setText("-");
                chargingstat.setText("Discharging");

            }




        }
    };
}
