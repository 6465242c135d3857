/*
 * Shows only whether the battery is charging, as a text label over a ripple animation that starts
 * once the layout is inflated. A battery-changed receiver is registered when the view is created
 * and removed when it is destroyed, and each broadcast rewrites the label through a lookup in the
 * hosting activity.
 */
package com.caldemex.ampere.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.skyfishjy.library.RippleBackground;

public class Tab2 extends Fragment {
    TextView textview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The sticky battery broadcast makes the label update right after registration, not only
        // on the next change.
        getActivity().registerReceiver(mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        View rootView=inflater.inflate(R.layout.frag2,container,false);
        final RippleBackground rippleBackground=(RippleBackground)rootView.findViewById(R.id.content);
        final ImageView imageView=(ImageView)rootView.findViewById(R.id.centerImage);
        // The animation is started once per view creation and is not stopped in onDestroyView.
        rippleBackground.startRippleAnimation();

        return rootView;
    }
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mBatInfoReceiver);
        super.onDestroyView();
    }
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status extra defaults to -1, which is not CHARGING, so it shows as
            // Discharging; full and not-charging states show that way too.
            int int_status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isCharging = int_status == BatteryManager.BATTERY_STATUS_CHARGING;
            // Found in the activity rather than the fragment's root view, so it depends on that
            // layout being attached.
            textview = (TextView) getActivity().findViewById(R.id.chargingstatus);
            if(isCharging)
            {
                textview.setText("Charging");
            }
            else
               textview.setText("Discharging");

        }
    };




}
