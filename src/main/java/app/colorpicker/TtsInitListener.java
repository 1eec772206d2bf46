package app.colorpicker;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import common.AppLinks;

/** Once the speech engine is ready, it speaks in the device's language. */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Context context;

    public TtsInitListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            AppLinks.textToSpeech.setLanguage(context.getResources().getConfiguration().getLocales().get(0));
        }
    }
}
