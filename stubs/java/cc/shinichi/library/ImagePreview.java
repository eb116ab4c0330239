// Stand-in for BigImageViewPager's ImagePreview: opens ImagePreviewActivity on the images given.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private ArrayList<String> images = new ArrayList<>();

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        this.images = new ArrayList<>(images);
        return this;
    }

    public ImagePreview setImage(String image) {
        images = new ArrayList<>(Collections.singletonList(image));
        return this;
    }

    /** The stand-in's preview has no download button. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    /** Each start uses the settings made since the last one. */
    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, images)
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context = null;
        index = 0;
        images = new ArrayList<>();
    }
}
