/*
 * Shows the address and coordinates of a LocationInfo passed under the "location" extra, or a
 * placeholder message when none was passed.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;
import android.widget.TextView;


import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.location.baidu.LocationInfo;

/**
 * The place of the location it is given: its address and position.
 */
public class PanoramaActivity extends BaseActivity {

    private TextView place;
    private TextView position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama);
    }

    @Override
    protected void initViews() {
        setTitle("全景");
        place = (TextView) findViewById(R.id.place);
        position = (TextView) findViewById(R.id.position);
        LocationInfo location = getIntent().getParcelableExtra("location");
        // With no location only the place text is set; the position view keeps its layout text.
        if (location == null) {
            place.setText("暂无位置信息");
        } else {
            place.setText(location.getAddress());
            // Latitude then longitude with six decimals each, e.g. 32.0603 and 118.7969 show as
            // "32.060300, 118.796900".
            position.setText(String.format("%.6f, %.6f", location.getLatLng().latitude, location.getLatLng().longitude));
        }
    }
}
