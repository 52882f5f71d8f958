// Stand-in for the AdGem player metadata (obfuscated name) and its builder b: there is no offer server here to send it to.
package z0.a.a;

public class g {

    public static class b {
        public void b(String playerId) {
        }

        public g a() {
            return new g();
        }
    }
}
