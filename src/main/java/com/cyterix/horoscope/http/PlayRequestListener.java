/*
 * Callback for a finished request: the listener receives a ResultType outcome and the
 * PlayResponse. Each outcome carries a string resource id for its message.
 */
package com.cyterix.horoscope.http;

import com.cyterix.horoscope.R;

public interface PlayRequestListener {
    public static enum ResultType {
        /**
         * SUCCESS points at the app name string rather than a status message.
         */
        SUCCESS(R.string.app_name),
        TIME_OUT(R.string.fresh_state_time_out),
        /**
         * Several failure kinds share the unknown-error message, so messageResId alone cannot tell
         * them apart.
         */
        REQUES_FORBIDDEN(R.string.fresh_state_unknown_error),
        REQUES_ERROR(R.string.fresh_state_request_error),
        NO_PERMISSION(R.string.fresh_state_unknown_error),
        NO_NETWORK(R.string.fresh_state_no_network),
        SERVER_ERROR(R.string.fresh_state_unknown_error),
        UNKNOWN_ERROR(R.string.fresh_state_unknown_error);

        /**
         * 对象的值
         */
        public final int messageResId;

        private ResultType(int messageResId) {
            this.messageResId = messageResId;
        }
    }

    /**
     * 请求完成
     * @param resultType
     * @param result
     */
    public void onRequestFinished(ResultType resultType,PlayResponse result);
}
