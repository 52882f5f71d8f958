/*
 * Holds one game's sixteen text values, fixed at construction and read back through getters.
 * Nothing is parsed or checked here, so numbers such as points and the screen flag stay strings
 * and any value may be null.
 */
package adapters;

/**
 * One game of GameFragment. The constructor takes the record fields in the order GameFragment
 * passes them. Besides the fields named alike, activity_type is the sub-title, user_id the play
 * URL, date the screen flag ("1" = landscape), time the duration, winners the match-version text,
 * prize the amount and tomorrow the end time of the round.
 */
public class GameItem {
    /**
     * Every field is kept as the exact text passed in; comparisons such as screen against "1" have
     * to be done on the string.
     */
    private String videoId, title, imageUrl, url, subTitle, points, screen, duration, matchVersion,
            amount, endTime, aboutHtml, gameType, gameId, playerCount, bgImage;

    /**
     * All sixteen parameters are Strings, so swapping two still compiles and silently shows the
     * wrong value, for example passing duration where screen is expected.
     */
    public GameItem(String videoId, String title, String imageUrl, String url, String subTitle, String points, String screen, String duration,
                    String matchVersion, String amount, String endTime, String aboutHtml, String gameType, String gameId, String playerCount, String bgImage) {
        this.videoId = videoId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.url = url;
        this.subTitle = subTitle;
        this.points = points;
        this.screen = screen;
        this.duration = duration;
        this.matchVersion = matchVersion;
        this.amount = amount;
        this.endTime = endTime;
        this.aboutHtml = aboutHtml;
        this.gameType = gameType;
        this.gameId = gameId;
        this.playerCount = playerCount;
        this.bgImage = bgImage;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPoints() {
        return points;
    }

    /**
     * Returns the raw flag text; only "1" marks landscape, so any other value, null included, is
     * not landscape.
     */
    public String getScreen() {
        return screen;
    }

    public String getDuration() {
        return duration;
    }

    public String getMatchVersion() {
        return matchVersion;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The end time as the text it arrived in; no date parsing happens here.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Returned exactly as stored; no HTML parsing or escaping happens in this class.
     */
    public String getAboutHtml() {
        return aboutHtml;
    }

    public String getGameType() {
        return gameType;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPlayerCount() {
        return playerCount;
    }

    public String getBgImage() {
        return bgImage;
    }
}
