/*
 * Holds one history row as text for display; only date is derived, and every other value is stored
 * exactly as given.
 */
package adapters;

/**
 * One points-history or refer row. The constructor takes the record fields video_id, video_title,
 * video_thumbnail, user_id, activity_type, points, date, time: video_id is the transaction id,
 * video_thumbnail the custom title, user_id the sign ("1" = credit), activity_type the status,
 * points the amount, and date and time together the date.
 */
public class RewardItem {
    private String txnId, title, customTitle, sign, status, amount, date;

    /**
     * Eight arguments but seven fields: time survives only inside the joined date. A null date or
     * time becomes the text "null" in that string, because concatenation does not skip nulls.
     */
    public RewardItem(String txnId, String title, String customTitle, String sign, String status, String amount, String date, String time) {
        this.txnId = txnId;
        this.title = title;
        this.customTitle = customTitle;
        this.sign = sign;
        this.status = status;
        this.amount = amount;
        // a date already holding the time still parses, the pattern ignores what follows it
        this.date = date + " " + time;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the joined date-and-time text; it is never null, since concatenation always yields a
     * string.
     */
    public String getDate() {
        return date;
    }
}
