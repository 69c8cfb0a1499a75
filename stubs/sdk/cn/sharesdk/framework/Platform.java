/*
 * Stand-in for the share SDK's platform (see ShareSDK): share() sends nothing and reports a cancel.
 */
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onCancel(this, 0);
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        /**
         * The share type is ignored in this stub, whereas ShareSDK uses it to choose what kind of
         * content a platform posts, such as a web page.
         */
        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setComment(String comment) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }
    }
}
