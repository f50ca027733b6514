// Stand-in for Firebase Dynamic Links' link builder (see FirebaseDynamicLinks): the link is the
// domain prefix with the deep link and the parameters as query parameters.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {

    public static class Builder {
        private final Uri.Builder query = new Uri.Builder();
        private String prefix = "";

        public Builder setLink(Uri link) {
            query.appendQueryParameter("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            query.appendQueryParameter("apn", parameters.packageName);
            query.appendQueryParameter("amv", String.valueOf(parameters.minimumVersion));
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            query.appendQueryParameter("st", parameters.title);
            query.appendQueryParameter("sd", parameters.description);
            query.appendQueryParameter("si", String.valueOf(parameters.imageUrl));
            return this;
        }

        /**
         * Unlike Firebase, which asks its service for a short link and whose task can fail, this
         * task is already complete, never fails, and getShortLink gives the long link built here.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri link = Uri.parse(prefix + "/" + query.build());
            return Tasks.forResult(() -> link);
        }
    }

    public static class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    public static class SocialMetaTagParameters {
        final Uri imageUrl;
        final String title;
        final String description;

        SocialMetaTagParameters(Uri imageUrl, String title, String description) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.description = description;
        }

        public static class Builder {
            private Uri imageUrl;
            private String title;
            private String description;

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(imageUrl, title, description);
            }
        }
    }
}
