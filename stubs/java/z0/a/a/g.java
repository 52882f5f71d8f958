// Stand-in for the AdGem player metadata (obfuscated name) and its builder b.
package z0.a.a;

public class g {

    final String playerId;

    g(String playerId) {
        this.playerId = playerId;
    }

    public static class b {
        private String playerId;

        public void b(String playerId) {
            this.playerId = playerId;
        }

        public g a() {
            return new g(playerId);
        }
    }
}
