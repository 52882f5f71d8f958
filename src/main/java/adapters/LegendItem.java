/*
 * Holds one reward option's text values for display; the constructor keeps seven of its eight
 * arguments and the getters return them unchanged.
 */
package adapters;

/**
 * One reward option of a Payment section. The constructor takes the record fields in the order
 * Payment reads them: total_point, video_title, video_thumbnail, user_id, activity_type, points,
 * date, time. user_id is shown as the sub-title, activity_type is the payment method and date is
 * the hint of Paytm's input field; time is not shown.
 */
public class LegendItem {
    private String userCoins, title, image, subTitle, method, point, hint;

    /**
     * time is accepted so the parameter list follows the read order, but it is not stored, so no
     * getter can return it.
     */
    public LegendItem(String userCoins, String title, String image, String subTitle, String method, String point, String hint, String time) {
        this.userCoins = userCoins;
        this.title = title;
        this.image = image;
        this.subTitle = subTitle;
        this.method = method;
        this.point = point;
        this.hint = hint;
    }

    /**
     * Kept as text; any comparison with point needs a numeric parse by the caller.
     */
    public String getUserCoins() {
        return userCoins;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getMethod() {
        return method;
    }

    public String getPoint() {
        return point;
    }

    public String getHint() {
        return hint;
    }
}
