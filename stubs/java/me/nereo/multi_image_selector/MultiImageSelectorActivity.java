// Stand-in for MultiImageSelector's picker screen: a grid of the device's images (MediaStore). In
// single mode a tap picks one; otherwise up to "count" are ticked and "完成" returns them.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_RESULT = "select_result";
    private static final int COLUMNS = 3;
    private static final int TICKED = 0xFF1E88E5;
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int count;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        // The stub lists every image in one flat grid, newest first, with no album switching; the
        // library's picker also lets the user choose a folder.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) images.add(c.getString(0));
        }
        int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(6, 6, 6, 6);
                image.setBackgroundColor(selected.contains(images.get(position)) ? TICKED : Color.TRANSPARENT);
                Glide.with(MultiImageSelectorActivity.this).load(new File(images.get(position))).into(image);
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (single) {
                selected.add(path);
                finishWithResult();
                return;
            }
            // A tap past the limit is ignored silently here, while the library's picker shows a
            // toast about the maximum.
            if (!selected.remove(path) && selected.size() < count) selected.add(path);
            adapter.notifyDataSetChanged();
            updateDone();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!single) {
            done = new Button(this);
            done.setOnClickListener(v -> finishWithResult());
            updateDone();
            root.addView(done);
        }
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + count + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
        finish();
    }
}
