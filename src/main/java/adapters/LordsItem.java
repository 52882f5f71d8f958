/*
 * Gives LegendItem's reward option its own type; all eight values pass straight to LegendItem,
 * which keeps all but time.
 */
package adapters;

/** A reward option with the same fields as LegendItem. */
public class LordsItem extends LegendItem {
    public LordsItem(String userCoins, String title, String image, String subTitle, String method, String point, String hint, String time) {
        super(userCoins, title, image, subTitle, method, point, hint, time);
    }
}
