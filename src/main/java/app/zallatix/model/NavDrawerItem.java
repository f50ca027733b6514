/*
 * Plain holder for one navigation drawer row's title and image string, filled through setters and
 * read back through getters.
 */
package app.zallatix.model;

public class NavDrawerItem {
    private String title, image;
    private boolean showNotify;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
