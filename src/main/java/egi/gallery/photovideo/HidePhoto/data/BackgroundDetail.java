package egi.gallery.photovideo.HidePhoto.data;

/** One vault theme: its id, the image Picasso loads and whether it is downloaded (1) or not (0). */
public class BackgroundDetail {
    private int finger_id;
    private String finger_display;
    private int download_flag;

    public BackgroundDetail(int finger_id, String finger_display, int download_flag) {
        this.finger_id = finger_id;
        this.finger_display = finger_display;
        this.download_flag = download_flag;
    }

    public int getFinger_id() {
        return finger_id;
    }

    public String getFinger_display() {
        return finger_display;
    }

    public int getDownload_flag() {
        return download_flag;
    }
}
