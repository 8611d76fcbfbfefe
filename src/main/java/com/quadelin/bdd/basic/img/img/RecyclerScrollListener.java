/*
 * Scroll listener that pauses ImageLoader while a RecyclerView settles after a fling. It resumes
 * loading once the list is idle or being dragged by a finger.
 */
package com.quadelin.bdd.basic.img.img;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener{

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
            case RecyclerView.SCROLL_STATE_DRAGGING:
                ImageLoader.resumeLoading();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                ImageLoader.pauseLoading();
                break;
        }
    }

}
