package jad.battery.charging.animation.firebase;

/**
 * Fired daily by StartActivity.EveningTask; posts MorningReceiver's notification with evening text.
 */
public class EveningReceiver extends MorningReceiver {

    @Override
    String GetText() {
        return "Good evening! Charge your phone with your charging animation.";
    }
}
