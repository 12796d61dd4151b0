package talreza.galmerex;

import android.content.Context;
import android.content.Intent;

public final class BroadcastSenderGCM {

 
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void broadcastMessage(Context context, String message) {
        // The action string must match the one the receiver registers for, or the message is not
        // delivered.
        Intent intent = new Intent("talreza.galmerex.DISPLAY_MESSAGE");
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
    
}
