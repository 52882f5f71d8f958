// Stand-in for the AdGem offer-wall SDK (obfuscated name): the wall opens as a plain dialog, with no offers here.
package z0.a.a;

import android.app.AlertDialog;
import android.content.Context;

public class a {

    private static final a INSTANCE = new a();
    private g playerMetaData;

    public static a get() {
        return INSTANCE;
    }

    public void setPlayerMetaData(g playerMetaData) {
        this.playerMetaData = playerMetaData;
    }

    public void showOfferWall(Context context) {
        new AlertDialog.Builder(context).setTitle("Offer wall").show();
    }
}
