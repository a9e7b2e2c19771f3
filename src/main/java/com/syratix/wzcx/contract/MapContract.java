/*
 * Pairs a map screen's view with its presenter: the presenter starts location and switches map
 * layers, and the view receives fixes, status text, overlay clearing and menu changes.
 */
package com.syratix.wzcx.contract;

import com.syratix.wzcx.location.baidu.LocationInfo;

public interface MapContract {

    interface MapContractView {
        void setPresenter(MapContractPresenter presenter);

        /** Each fix. */
        void onLocationUpdated(LocationInfo info);

        /**
         * Receives status as text.
         */
        void onStatusChanged(String status);

        void hideLoading();

        /** Search the parking near the fix. */
        void onLocationReceived(LocationInfo location);

        void clearOverlays();

        /**
         * Given the fix to look up points around.
         */
        void loadHighViolations(LocationInfo location);

        void dismissMoreMenu();
    }

    interface MapContractPresenter {
        void startLocation();

        void showAll();

        void showRoadStatus();

        /**
         * Separate from showRoadStatus, which takes no toggle.
         */
        void toggleRoadStatus();

        void showParking();

        void showHighViolations();

        void clearMap();

        void destroy();
    }
}
