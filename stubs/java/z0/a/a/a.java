// Stand-in for the AdGem offer-wall SDK (obfuscated name): the wall opens as a plain dialog, with no offers here.
package z0.a.a;

import android.app.AlertDialog;
import android.content.Context;

public class a {

    private static final a INSTANCE = new a();

    public static a get() {
        return INSTANCE;
    }

    // There is no offer server here to send the player's metadata to.
    public void setPlayerMetaData(g playerMetaData) {
    }

    public void showOfferWall(Context context) {
        new AlertDialog.Builder(context).setTitle("Offer wall").show();
    }
}
