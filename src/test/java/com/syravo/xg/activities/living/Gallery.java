package com.syravo.xg.activities.living;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.Screens;
import com.syravo.xg.adapters.PhotoAdapte;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the phone's picture picker, outside the app, answering the picker that screen opened last with new
 * pictures, one a name, from the phone's shared storage (/storage/emulated/0/DCIM, kept under the test's folder).
 */
public final class Gallery {

    private Gallery() {
    }

    public static void pick(Activity screen, String... names) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/DCIM");
        folder.mkdirs();
        ClipData picked = null;
        for (String name : names) {
            File picture = new File(folder, name + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (picked == null) {
                picked = new ClipData(name, new String[]{"image/png"}, new ClipData.Item(Uri.fromFile(picture)));
            } else {
                picked.addItem(new ClipData.Item(Uri.fromFile(picture)));
            }
        }
        Intent answer = new Intent().setDataAndType(picked.getItemAt(0).getUri(), "image/png");
        answer.setClipData(picked);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add cell at the end of a form's picture grid, scrolled to as a user does, once it shows. */
    public static void tapAddCell(RecyclerView grid) {
        int last = grid.getAdapter().getItemCount() - 1;
        Screens.settle(() -> grid.findViewHolderForAdapterPosition(last) != null);
        View add = grid.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_photo);
        add.requestRectangleOnScreen(new Rect(0, 0, add.getWidth(), add.getHeight()), true);
        Screens.tapShown(add);
    }

    /**
     * What a form's picture grid shows, once it shows count different pictures, each uploaded to server, and the add
     * cell: their addresses.
     */
    public static List<String> uploaded(RecyclerView grid, String server, int count) {
        List<String> shown = ((PhotoAdapte) grid.getAdapter()).getList();
        Screens.settle(() -> shown.size() == count + 1 && shown.get(count).isEmpty() && shown.stream().limit(count)
                .filter(picture -> picture.startsWith(server)).distinct().count() == count, shown::toString);
        return shown.subList(0, count);
    }
}
