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
        Intent intent = new Intent(GlobalData.DISPLAY_MESSAGE_ACTION);
        intent.putExtra(GlobalData.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
}
