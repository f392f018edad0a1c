// Stand-in for GalleryFinal's image-loader interface (cn.finalteam.galleryfinal.ImageLoader): the picker
// screen hands each thumbnail to the loader set in CoreConfig (the app's myIMGLoader).
package cn.finalteam.galleryfinal;

public interface ImageLoader {
    void displayImage(android.app.Activity activity, String path, android.widget.ImageView imageView, int width, int height);
}
