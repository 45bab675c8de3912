/*
 * Builds a comma-joined text id of the serving cell from TelephonyManager: the network operator
 * code followed by the GSM or CDMA location numbers. It falls back to "" when there is no
 * telephony service, when the cell type is unknown, or when permission is refused.
 */
package com.cyterix.horoscope.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class CellLocationUtils {

    /**
     * The serving cell as "<mcc+mnc>,<lac>,<cid>" (GSM, UMTS, LTE) or
     * "<mcc+mnc>,<sid>,<nid>,<bid>" (CDMA), or "" when there is no cell or location permission is
     * withheld.
     */
    public static String getCellInfoStr(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            // getCellLocation may return null or another subtype; neither instanceof test then
            // matches, so control falls through to the empty string.
            CellLocation location = tm.getCellLocation();
            String operator = tm.getNetworkOperator();
            if (location instanceof GsmCellLocation) {
                GsmCellLocation gsm = (GsmCellLocation) location;
                return operator + "," + gsm.getLac() + "," + gsm.getCid();
            }
            if (location instanceof CdmaCellLocation) {
                CdmaCellLocation cdma = (CdmaCellLocation) location;
                return operator + "," + cdma.getSystemId() + "," + cdma.getNetworkId() + ","
                        + cdma.getBaseStationId();
            }
        } catch (SecurityException e) {
            // Location permission not granted.
        }
        // The empty string is also the result when a SecurityException is caught.
        return "";
    }
}
