// Stand-in for Matisse (com.zhihu.matisse image picker, not served): reads the paths of the images a picker returned.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Matisse {

    /** The file paths of the picked images: every URI of the result's clip data, else its data URI. */
    public static List<String> obtainPathResult(Intent data) {
        // Matisse itself reads its picker's path-list extra, not the intent's URIs.
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                paths.add(clip.getItemAt(i).getUri().getPath());
            }
        } else if (data.getData() != null) {
            paths.add(data.getData().getPath());
        }
        return paths;
    }
}
