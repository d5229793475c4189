/*
 * Ties audio focus to the phone's call state. registerTelphony builds a listener that abandons
 * focus when a call rings or goes off-hook and requests it again when the line goes idle. It
 * registers that listener for call-state events and returns it. The caller must keep that instance
 * and pass it to unregisterTelephony, which switches its events off.
 */
package com.quadania;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.services.AudioFocusHelper;

public class TelePhoneReciever {

    //====================================Method to listen for phone calls and release or regain audio focus
    public static PhoneStateListener registerTelphony(Context context) {
        PhoneStateListener phoneStateListenerTemp = new PhoneStateListener() {

            // The helper is fetched once when the listener is created, so every state change uses
            // the same helper.
            AudioFocusHelper audioFocusHelper = AudioFocusHelper.getAudioFocusHelper(context);

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                if (state == TelephonyManager.CALL_STATE_RINGING) {

                    //Incoming call: Pause music
                    audioFocusHelper.abandonFocus();


                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Not in call: Play music

                    audioFocusHelper.requestFocus();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {

                    audioFocusHelper.abandonFocus();
                    //A call is dialing, active or on hold
                }
                super.onCallStateChanged(state, incomingNumber);
            }

        };
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Without a telephony service the listener is still returned but is not registered here,
        // and unregistering then does nothing.
        if (mgr != null) {
            mgr.listen(phoneStateListenerTemp, PhoneStateListener.LISTEN_CALL_STATE);
        }
        return phoneStateListenerTemp;

    }

    public static void unregisterTelephony(Context context, PhoneStateListener phoneStateListener) {
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
