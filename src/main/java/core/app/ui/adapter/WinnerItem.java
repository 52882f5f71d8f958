/*
 * Holds one winner's title, thumbnail and points as read-only strings for WinnerAdapter.
 */
package core.app.ui.adapter;

/**
 * One winner of a game, from the winner_list record fields id, title, thumbnail, user_id,
 * activity_type, points, date, time. A row shows the thumbnail, the title and the points.
 */
public class WinnerItem {
    private String title, thumbnail, points;

    /**
     * Takes the eight record fields in their order; only title, thumbnail and points are kept, so
     * the others cannot be read back later.
     */
    public WinnerItem(String id, String title, String thumbnail, String userId, String activityType, String points, String date, String time) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.points = points;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPoints() {
        return points;
    }
}
