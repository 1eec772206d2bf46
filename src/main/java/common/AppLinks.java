package common;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.colorpicker.ClockSettings;

import style_7.analogclock3d_7.R;

public final class AppLinks {
    /** Created at application start. */
    public static TextToSpeech textToSpeech;

    /** The store's web link for market_kind, up to the package name that completes it. */
    public static String getBaseUrl(Context context) {
        switch (context.getResources().getInteger(R.integer.market_kind)) {
            case 1:
                return "https://galaxystore.samsung.com/detail/";
            case 3:
                return "https://apps.rustore.ru/app/";
            default:
                return "https://play.google.com/store/apps/details?id=";
        }
    }

    /** Speaks the current time, in 24-hour form or in 12-hour form with AM or PM. */
    public static void speakTime(ClockSettings settings) {
        String time = new SimpleDateFormat(settings.is24Hour ? "H:mm" : "h:mm a").format(new Date());
        textToSpeech.speak(time, TextToSpeech.QUEUE_FLUSH, null, "time");
    }
}
