// Stand-in for the AdGem player metadata and its builder: there is no offer server here to send it to.
package com.adgem.android;

public class PlayerMetadata {

    public static class Builder {
        public Builder id(String playerId) {
            return this;
        }

        public PlayerMetadata build() {
            return new PlayerMetadata();
        }
    }
}
