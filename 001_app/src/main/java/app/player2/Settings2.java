/*
 * Holds a url, a title and a token that are set on SettingsBuilder and passed to
 * PlayerProxy.setSettings. Settings2 has no setters, and any field left unset on the builder stays
 * null.
 */
package app.player2;

public class Settings2 {

    private String url;
    private String title;
    private String token;

    private Settings2(SettingsBuilder builder) {
        url = builder.url;
        title = builder.title;
        token = builder.token;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public static class SettingsBuilder {
        private String url;
        private String title;
        private String token;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        
        /**
         * Copies the builder's current values into a new Settings2, so later builder changes do
         * not reach it and the builder can build again.
         */
        public Settings2 build() {
            return new Settings2(this);
        }
    }
}
